/*
 * Drives MainActivity under Robolectric with a shadowed MediaPlayer. It checks the lecture list,
 * play and pause, next and previous with wraparound, seeking, timer text, seek-bar polling,
 * teardown and how often the interstitial is shown and requested. launch() captures each player
 * the activity creates in `player` and gives it a zero-length source. Each test first registers
 * durations for the lecture URLs it will play with lecture(), then clicks or picks, then asserts
 * on player state and views. The main looper clock moves only through idle or idleFor, while the
 * seek bar thread sleeps in real time, hence awaitPolled.
 */
package com.braletra.riyadsalihin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Holds the most recently created player; the create listener overwrites it each time the
	 * activity makes a new one.
	 */
	private MediaPlayer player;
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	/** Host set-up: a device's prepare() throws this when the stream can't be reached. */
	@Implements(MediaPlayer.class)
	public static class ShadowUnreachableStream extends ShadowMediaPlayer {
		@Implementation
		@Override
		protected void prepare() {
			// raise() throws the checked IOException although prepare() declares none; the cast to
			// T is erased at run time, so the IOException itself leaves prepare().
			ShadowUnreachableStream.<RuntimeException>raise(new IOException("Prepare failed."));
		}

		@SuppressWarnings("unchecked")
		private static <T extends Exception> void raise(Exception e) throws T {
			throw (T) e;
		}
	}

	@Before
	public void launch() {
		// Host set-up: the shadow player throws on getDuration() without a data source, where a
		// device only logs, so each new player gets a placeholder source.
		DataSource placeholder = DataSource.toDataSource("placeholder");
		// MediaInfo takes a duration and a preparation delay, here both zero, so the placeholder
		// source is valid but empty.
		ShadowMediaPlayer.addMediaInfo(placeholder, new MediaInfo(0, 0));
		// Registered before setup() so that players created while the activity starts are also
		// captured.
		ShadowMediaPlayer.setCreateListener((created, shadow) -> {
			player = created;
			shadow.doSetDataSource(placeholder);
		});
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	private void lecture(int index, int durationMs) {
		// Keyed by the lecture's URL, so once the activity sets that URL as the source, the shadow
		// reports durationMs; it must be registered before the pick or click that plays it, e.g.
		// lecture(2, 65000) later shows "1:05".
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity.songs_urls[index]), new MediaInfo(durationMs, 0));
	}

	private TextView text(int id) {
		return activity.findViewById(id);
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	private void pick(int position) {
		ListView lv = activity.findViewById(R.id.lv);
		// No item view is passed; the position doubles as the row id.
		lv.performItemClick(null, position, position);
	}

	private int playIcon() {
		ImageButton play = activity.findViewById(R.id.imageButton_play);
		// Identifies the icon by the resource the background was created from, e.g. ic_media_pause
		// while playing.
		return shadowOf(play.getBackground()).getCreatedFromResId();
	}

	/** Waits for the seek bar thread, which polls every 500 ms in real time, to read `position`. */
	private void awaitPolled(int position) throws InterruptedException {
		// At most 50 tries of 100 ms, about five seconds or ten poll periods; the assert below
		// reports the mismatch if the thread never catches up.
		for (int i = 0; i < 50 && activity.currentPosition != position; i++) {
			Thread.sleep(100);
		}
		assertEquals(position, activity.currentPosition);
	}

	private void assertPlaying(int index, String duration) {
		assertTrue(player.isPlaying());
		assertEquals(DataSource.toDataSource(activity.songs_urls[index]), shadowOf(player).getDataSource());
		assertEquals(activity.songs_name[index], text(R.id.name).getText().toString());
		assertEquals(duration, text(R.id.textViewDuration).getText().toString());
		// The seek bar's range must match the track length, so progress and position share
		// milliseconds.
		assertEquals(player.getDuration(), ((SeekBar) activity.findViewById(R.id.seekBar)).getMax());
	}

	@Test
	public void launchListsLecturesAndRequestsInterstitial() {
		ListView lv = activity.findViewById(R.id.lv);
		// 66 lectures give indexes 0 to 65, the bounds the wraparound tests rely on.
		assertEquals(66, lv.getAdapter().getCount());
		assertEquals("شرح رياض الصالحين 1", lv.getAdapter().getItem(0));
		assertEquals("شرح رياض الصالحين 66", lv.getAdapter().getItem(65));
		assertTrue(activity.mInterstitialAd.isLoaded());
	}

	@Test
	public void pickPlaysLecture() {
		lecture(2, 65000);
		pick(2);
		assertPlaying(2, "1:05");
		assertEquals(android.R.drawable.ic_media_pause, playIcon());
	}

	@Test
	@Config(shadows = ShadowUnreachableStream.class)
	public void pickOfUnreachableStreamStartsNothing() {
		lecture(2, 65000);
		pick(2);
		assertFalse(player.isPlaying());
		assertEquals("", text(R.id.name).getText().toString());
		assertEquals(android.R.drawable.ic_media_play, playIcon());
	}

	@Test
	public void playPausesAndPlaysOn() {
		lecture(0, 65000);
		click(R.id.imageButton_play);
		assertPlaying(0, "1:05");
		assertEquals(android.R.drawable.ic_media_pause, playIcon());
		// Ten seconds of looper time move playback to at least 10000 ms, which the resume below
		// must keep rather than restart from zero.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		click(R.id.imageButton_play);
		assertFalse(player.isPlaying());
		assertEquals(android.R.drawable.ic_media_play, playIcon());
		click(R.id.imageButton_play);
		assertTrue(player.isPlaying());
		assertTrue(player.getCurrentPosition() >= 10000);
	}

	@Test
	public void nextPlaysFollowingAndWrapsToFirst() {
		lecture(64, 70000);
		lecture(65, 125000);
		lecture(0, 65000);
		// From 64, next plays 65, and next again wraps to 0.
		pick(64);
		click(R.id.imageButton_next);
		assertPlaying(65, "2:05");
		click(R.id.imageButton_next);
		assertPlaying(0, "1:05");
	}

	@Test
	public void previousPlaysOneBeforeAndWrapsToLast() {
		lecture(65, 125000);
		lecture(64, 65000);
		// Nothing has been picked, so the current index is still 0 and previous wraps to 65.
		click(R.id.imageButton_prev);
		assertPlaying(65, "2:05");
		click(R.id.imageButton_prev);
		assertPlaying(64, "1:05");
	}

	@Test
	public void endOfDragSeeksToProgress() {
		lecture(1, 65000);
		// From the starting index 0, next plays index 1.
		click(R.id.imageButton_next);
		SeekBar sb = activity.findViewById(R.id.seekBar);
		sb.setProgress(30000);
		// Calls the listener directly, as the end of a user drag would, since that callback is
		// what seeks.
		shadowOf(sb).getOnSeekBarChangeListener().onStopTrackingTouch(sb);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(30000, player.getCurrentPosition());
	}

	@Test
	public void timerFormatsHoursMinutesSeconds() {
		// 3725000 ms is 1 h 2 min 5 s: the hour and minutes are unpadded and the seconds are
		// padded to two digits; with no hours the hour part is dropped.
		assertEquals("1:2:05", activity.milliSecondsToTimer(3725000));
		assertEquals("1:05", activity.milliSecondsToTimer(65000));
		assertEquals("12:34", activity.milliSecondsToTimer(754000));
	}

	@Test
	public void seekBarAndCurrentTimeFollowEachTrack() throws InterruptedException {
		lecture(1, 2000);
		lecture(0, 65000);
		click(R.id.imageButton_next);
		// Three seconds run the 2000 ms lecture to its end, so the polling thread should read
		// 2000.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		awaitPolled(2000);
		pick(0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		click(R.id.imageButton_play);
		// After ten seconds on lecture 0 and a pause, the position is fixed; the thread must poll
		// it into both currentPosition and the seek bar.
		int paused = player.getCurrentPosition();
		awaitPolled(paused);
		assertEquals(paused, ((SeekBar) activity.findViewById(R.id.seekBar)).getProgress());
		// The text timer runs on the main looper, so one more second lets it show the paused
		// position, about ten seconds, as "0:10".
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("0:10", text(R.id.textViewCurrentTime).getText().toString());
	}

	@Test
	public void backStopsPlaybackAndTimer() {
		lecture(1, 65000);
		click(R.id.imageButton_next);
		activity.onBackPressed();
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).getState());
		// If the timer still ran, two seconds of looper time would show this value as "0:05".
		activity.currentPosition = 5000;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNotEquals("0:05", text(R.id.textViewCurrentTime).getText().toString());
	}

	@Test
	public void destroyReleasesPlayerAndStopsThreadAndTimer() {
		lecture(1, 65000);
		pick(1);
		controller.pause().stop().destroy();
		// END is the state the shadow enters after release().
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		assertFalse(activity.updateSeekBar.isAlive());
		activity.currentPosition = 5000;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNotEquals("0:05", text(R.id.textViewCurrentTime).getText().toString());
	}

	@Test
	public void trackChangeShowsInterstitialAndRequestsAnother() throws Exception {
		lecture(1, 65000);
		final int[] shown = {0};
		final int[] requested = {0};
		InterstitialAd ad = new InterstitialAd(activity) {
			@Override
			public void loadAd(AdRequest request) {
				requested[0]++;
				super.loadAd(request);
			}

			@Override
			public void show() {
				shown[0]++;
				super.show();
			}
		};
		// The activity's own close listener, set on the interstitial it made in onCreate.
		Field listener = InterstitialAd.class.getDeclaredField("listener");
		listener.setAccessible(true);
		// The activity's close handling now also runs when this counting ad closes, because show()
		// calls onAdClosed at once.
		ad.setAdListener((AdListener) listener.get(activity.mInterstitialAd));
		// Loaded beforehand so that isLoaded() is true when the track changes and the ad is shown.
		ad.loadAd(null);
		activity.mInterstitialAd = ad;
		click(R.id.imageButton_next);
		assertEquals(1, shown[0]);
		// One before the change, one on close, one after the show.
		assertEquals(3, requested[0]);
		assertTrue(ad.isLoaded());
	}
}
