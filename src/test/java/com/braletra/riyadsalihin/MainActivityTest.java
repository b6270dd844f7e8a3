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

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MediaPlayer player;
	private MainActivity activity;

	@Before
	public void launch() {
		// Host set-up: the shadow player throws on getDuration() without a data source, where a
		// device only logs, so each new player gets a placeholder source.
		DataSource placeholder = DataSource.toDataSource("placeholder");
		ShadowMediaPlayer.addMediaInfo(placeholder, new MediaInfo(0, 0));
		ShadowMediaPlayer.setCreateListener((created, shadow) -> {
			player = created;
			shadow.doSetDataSource(placeholder);
		});
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private void lecture(int index, int durationMs) {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity.songs_urls[index]), new MediaInfo(durationMs, 0));
	}

	@Test
	public void launchListsLecturesAndRequestsInterstitial() {
		ListView lv = (ListView) activity.findViewById(R.id.lv);
		assertEquals(66, lv.getAdapter().getCount());
		assertEquals("شرح رياض الصالحين 1", lv.getAdapter().getItem(0));
		assertEquals("شرح رياض الصالحين 66", lv.getAdapter().getItem(65));
		assertTrue(activity.mInterstitialAd.isLoaded());
	}
}
