/*
 * Plays a fixed list of streamed audio lectures, with the list view, the previous, next and play
 * buttons and the seek bar all driving one shared MediaPlayer. The current track's index is kept
 * in counter, and that same index is used for songs_urls, songs_name and titles. Each track change
 * resets the player, sets the URL, prepares it synchronously, starts it and copies its duration
 * into the seek bar and the duration label. A background thread polls the playback position into
 * currentPosition and the seek bar, and a self-restarting one-second CountDownTimer copies that
 * value into the elapsed-time label. Banner and interstitial ads load in onCreate, and an
 * interstitial is shown after a track change whenever one is ready.
 */
package com.braletra.riyadsalihin;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

/**
 * The activity must implement OnClickListener, but its own onClick is empty; each button gets its
 * own anonymous listener instead.
 */
public class MainActivity extends Activity implements OnClickListener{
	private MediaPlayer mediaPlayer;
	private TextView txt_song_title;
	/**
	 * Duration of the current track in milliseconds, taken from the prepared player and used only
	 * to fill the duration label.
	 */
	private int total;
	AudioManager audioManager;
	SeekBar sb;
	Thread updateSeekBar;
	CountDownTimer timer;
	/**
	 * Written by the seek bar thread and read on the main thread by the timer and the seek bar
	 * listener, so those readers see the value from the last poll, up to 500 ms old.
	 */
	public int currentPosition;
	InterstitialAd mInterstitialAd;
	/**
	 * Title shown in the name label, looked up by track index; onCreate overwrites every entry
	 * below songs_urls.length with the matching songs_name entry.
	 */
	public String[] titles = {"","","","","","","","","","","","","","","","",""
			,"","","","","","","","","","","","","","",""
			,"","","","","","","","","","","","","","","","",""
			,"","","","","","","","","","","","","","","","",""};
	/**
	 * Stream URLs in playback order; entry i must belong to list row i, because every handler uses
	 * the clicked position or counter directly as the index here.
	 */
	final String [] songs_urls = { "http://audio2.islamweb.net/Lecturs/mal3othemen/17330.mp3","http://audio2.islamweb.net/Lecturs/mal3othemen/17331.mp3",
			 "http://audio2.islamweb.net/Lecturs/mal3othemen/17332.mp3","http://audio2.islamweb.net/Lecturs/mal3othemen/17333.mp3",
			 "http://audio2.islamweb.net/Lecturs/mal3othemen/17334.mp3","http://audio2.islamweb.net/Lecturs/mal3othemen/17335.mp3",
			 "http://audio2.islamweb.net/Lecturs/mal3othemen/17336.mp3","http://audio2.islamweb.net/Lecturs/mal3othemen/17337.mp3",
			 "http://audio2.islamweb.net/Lecturs/mal3othemen/17338.mp3","http://audio2.islamweb.net/Lecturs/mal3othemen/17339.mp3",
			 "http://audio2.islamweb.net/Lecturs/mal3othemen/17340.mp3","http://audio2.islamweb.net/Lecturs/mal3othemen/17341.mp3",
			 "http://audio2.islamweb.net/Lecturs/mal3othemen/17342.mp3","http://audio2.islamweb.net/Lecturs/mal3othemen/17343.mp3",
			 "http://audio2.islamweb.net/Lecturs/mal3othemen/17344.mp3","http://audio2.islamweb.net/Lecturs/mal3othemen/17345.mp3",
			 "http://audio2.islamweb.net/Lecturs/mal3othemen/17346.mp3","http://audio2.islamweb.net/Lecturs/mal3othemen/17347.mp3",
			 "http://audio2.islamweb.net/Lecturs/mal3othemen/17348.mp3","http://audio2.islamweb.net/Lecturs/mal3othemen/17349.mp3",
			 "http://audio2.islamweb.net/Lecturs/mal3othemen/17350.mp3","http://audio2.islamweb.net/Lecturs/mal3othemen/17351.mp3",
			 "http://audio2.islamweb.net/Lecturs/mal3othemen/17352.mp3","http://audio2.islamweb.net/Lecturs/mal3othemen/17353.mp3",
			 "http://audio2.islamweb.net/Lecturs/mal3othemen/17354.mp3","http://audio2.islamweb.net/Lecturs/mal3othemen/17355.mp3",
			 "http://audio2.islamweb.net/Lecturs/mal3othemen/17356.mp3","http://audio2.islamweb.net/Lecturs/mal3othemen/17358.mp3",
			 "http://audio2.islamweb.net/Lecturs/mal3othemen/17359.mp3","http://audio2.islamweb.net/Lecturs/mal3othemen/17360.mp3",
			 "http://audio2.islamweb.net/Lecturs/mal3othemen/17361.mp3","http://audio2.islamweb.net/Lecturs/mal3othemen/17362.mp3",
			 "http://audio2.islamweb.net/Lecturs/mal3othemen/17363.mp3","http://audio2.islamweb.net/Lecturs/mal3othemen/17364.mp3",
			 "http://audio2.islamweb.net/Lecturs/mal3othemen/17365.mp3","http://audio2.islamweb.net/Lecturs/mal3othemen/17366.mp3",
			 "http://audio2.islamweb.net/Lecturs/mal3othemen/17367.mp3","http://audio2.islamweb.net/Lecturs/mal3othemen/17368.mp3",
			 "http://audio2.islamweb.net/Lecturs/mal3othemen/17369.mp3","http://audio2.islamweb.net/Lecturs/mal3othemen/17370.mp3",
			 "http://audio2.islamweb.net/Lecturs/mal3othemen/17371.mp3","http://audio2.islamweb.net/Lecturs/mal3othemen/17372.mp3",
			 "http://audio2.islamweb.net/Lecturs/mal3othemen/17373.mp3","http://audio2.islamweb.net/Lecturs/mal3othemen/17374.mp3",
			 "http://audio2.islamweb.net/Lecturs/mal3othemen/17375.mp3","http://audio2.islamweb.net/Lecturs/mal3othemen/17376.mp3",
			 "http://audio2.islamweb.net/Lecturs/mal3othemen/17377.mp3","http://audio2.islamweb.net/Lecturs/mal3othemen/17378.mp3",
			 "http://audio2.islamweb.net/Lecturs/mal3othemen/17379.mp3","http://audio2.islamweb.net/Lecturs/mal3othemen/17380.mp3",
			 "http://audio2.islamweb.net/Lecturs/mal3othemen/17381.mp3","http://audio2.islamweb.net/Lecturs/mal3othemen/17382.mp3",
			 "http://audio2.islamweb.net/Lecturs/mal3othemen/17383.mp3","http://audio2.islamweb.net/Lecturs/mal3othemen/17384.mp3",
			 "http://audio2.islamweb.net/Lecturs/mal3othemen/17385.mp3","http://audio2.islamweb.net/Lecturs/mal3othemen/17385.mp3",
			 "http://audio2.islamweb.net/Lecturs/mal3othemen/17386.mp3","http://audio2.islamweb.net/Lecturs/mal3othemen/17387.mp3",
			 "http://audio2.islamweb.net/Lecturs/mal3othemen/17388.mp3","http://audio2.islamweb.net/Lecturs/mal3othemen/17389.mp3",
			 "http://audio2.islamweb.net/Lecturs/mal3othemen/17390.mp3","http://audio2.islamweb.net/Lecturs/mal3othemen/17391.mp3",
			 "http://audio2.islamweb.net/Lecturs/mal3othemen/17392.mp3","http://audio2.islamweb.net/Lecturs/mal3othemen/17393.mp3",
			 "http://audio2.islamweb.net/Lecturs/mal3othemen/17394.mp3","http://audio2.islamweb.net/Lecturs/mal3othemen/17395.mp3",
			 };
	/**
	 * List labels, handed straight to the adapter; this array and titles need at least
	 * songs_urls.length entries, or the copy loop in onCreate throws
	 * ArrayIndexOutOfBoundsException.
	 */
	final String [] songs_name = { "شرح رياض الصالحين 1","شرح رياض الصالحين 2","شرح رياض الصالحين 3","شرح رياض الصالحين 4"
			,"شرح رياض الصالحين  5","شرح رياض الصالحين 6","شرح رياض الصالحين 7","شرح رياض الصالحين 8"
			,"شرح رياض الصالحين 9","شرح رياض الصالحين 10","شرح رياض الصالحين 11","شرح رياض الصالحين 12"
			,"شرح رياض الصالحين 13","شرح رياض الصالحين 14","شرح رياض الصالحين 15","شرح رياض الصالحين 16 "
			,"شرح رياض الصالحين 17 ","شرح رياض الصالحين18","شرح رياض الصالحين 19 ","شرح رياض الصالحين 20"
			,"شرح رياض الصالحين 21","شرح رياض الصالحين 22 ","شرح رياض الصالحين 23","شرح رياض الصالحين 24 "
			,"شرح رياض الصالحين 25 ","شرح رياض الصالحين 26","شرح رياض الصالحين 27","شرح رياض الصالحين 28"
			,"شرح رياض الصالحين 29","شرح رياض الصالحين 30 ","شرح رياض الصالحين 31","شرح رياض الصالحين 32"
			,"شرح رياض الصالحين 33","شرح رياض الصالحين 34","شرح رياض الصالحين 35","شرح رياض الصالحين 36"
			,"شرح رياض الصالحين 37","شرح رياض الصالحين 38","شرح رياض الصالحين 39 ","شرح رياض الصالحين 40 "
			,"شرح رياض الصالحي 41","شرح رياض الصالحين 42","شرح رياض الصالحين  43","شرح رياض الصالحين 44"
			,"شرح رياض الصالحين 45","شرح رياض الصالحين 46","شرح رياض الصالحين 47","شرح رياض الصالحين 48"
			,"شرح رياض الصالحين 49 ","شرح رياض الصالحين 50 ","شرح رياض الصالحين 51","شرح رياض الصالحين 52"
			,"شرح رياض الصالحين 53","شرح رياض الصالحين 54","شرح رياض الصالحين 55","شرح رياض الصالحين 56"
			,"شرح رياض الصالحين 57","شرح رياض الصالحين 58","شرح رياض الصالحين 59","شرح رياض الصالحين  60 "
			,"شرح رياض الصالحين 61","شرح رياض الصالحين 62","شرح رياض الصالحين 63","شرح رياض الصالحين 64"
			,"شرح رياض الصالحين 65","شرح رياض الصالحين 66"};
	/**
	 * Index of the current track, shared by the list, previous, next and play handlers; it starts
	 * at 0, so pressing play first plays the first URL.
	 */
	private int counter = 0;
	/**
	 * A Java Thread can only be started once; a second start() throws IllegalThreadStateException.
	 * This flag is 1 until the seek bar thread has been started and 2 afterwards, so whichever
	 * start site runs first starts it, and only once.
	 */
	private int up=1;
	private TextView name;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		final ImageButton btn_prev = findViewById(R.id.imageButton_prev);
		final ImageButton btn_next = findViewById(R.id.imageButton_next);
		final ImageButton btn_play = findViewById(R.id.imageButton_play);
		name = findViewById(R.id.name);
		final TextView textViewDuration = findViewById(R.id.textViewDuration);
		final TextView textViewCurrentTime = findViewById(R.id.textViewCurrentTime);
		// ****************admob *****************************************
		AdView mAdView = findViewById(R.id.adView);
	       AdRequest adRequest = new AdRequest.Builder().build();
	       mAdView.loadAd(adRequest);
	       
	       // A fresh interstitial is requested at start and again after every close, so one can be
	       // ready by the next track change.
	       mInterstitialAd = new InterstitialAd(this);
	       mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_intersitials));
	       requestNewInterstitial();
	       mInterstitialAd.setAdListener(new AdListener() {
	    	   @Override
	   		public void onAdClosed() {
	    		   requestNewInterstitial();
	   		}});
	      
		
		sb = findViewById(R.id.seekBar);
		// Polls the player every 500 ms and moves the seek bar to match, through every track,
		// until onDestroy interrupts it.
		updateSeekBar = new Thread()
		{

			
			@Override
			public void run() {
				
				while(!isInterrupted())
				{
					try {
						sleep(500);
						// The first read happens only after the first sleep, and the thread is
						// first started only after a track has been prepared and started.
						currentPosition = mediaPlayer.getCurrentPosition();
						sb.setProgress(currentPosition);
						
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		// The player starts in the idle state, so the first play press can set a data source on it
		// without a reset.
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		
		final ListView lv = findViewById(R.id.lv);
		
		// The loop bound comes from songs_urls, so a title exists for every playable index.
		for(int i = 0;i<songs_urls.length;i++){
			titles[i] = songs_name[i];
		}		
		ArrayAdapter<String> ayoubList = new ArrayAdapter<String>(this,R.layout.text_style,R.id.tx, songs_name);
		lv.setAdapter(ayoubList);
		
		// Before any source is set the duration is not meaningful; each track change sets the real
		// maximum again.
		sb.setMax(mediaPlayer.getDuration());
		sb.setOnSeekBarChangeListener(new OnSeekBarChangeListener() 
	    {
	        @Override 
	        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) 
	        {
	            
	    }
	        @Override 
	        public void onStartTrackingTouch(SeekBar seekBar) 
	        {
	        	// Seeking on both touch start and touch stop means the player jumps as soon as the
	        	// thumb is grabbed and again where it is released.
	        	mediaPlayer.seekTo(seekBar.getProgress());
	            
	        }
	        @Override 
	        public void onStopTrackingTouch(SeekBar seekBar) 
	        {
	        	mediaPlayer.seekTo(seekBar.getProgress());
	        	textViewCurrentTime.setText(milliSecondsToTimer(currentPosition));
	        }
	    });
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
				// The clicked row position becomes the current index, so the next and previous
				// buttons continue from the chosen track.
				counter = position ;
				
		        try {
		        	// reset() returns the player to idle from any state, which setDataSource
		        	// requires when a track is already loaded or playing.
		        	mediaPlayer.reset();
		            mediaPlayer.setDataSource(songs_urls[position]);
		        } catch (IllegalArgumentException e) {
		            e.printStackTrace();
		        } catch (SecurityException e) {
		            e.printStackTrace();
		        } catch (IllegalStateException e) {
		            e.printStackTrace();
		        } catch (IOException e) {
		            e.printStackTrace();
		        }
		        try {
		            // prepare() is the synchronous form, so this handler waits until the stream is
		            // ready before start() and getDuration() are called.
		            mediaPlayer.prepare();
		        } catch (IllegalStateException e) {
		            e.printStackTrace();
		        } catch (IOException e) {
		            e.printStackTrace();
		            // A failed prepare leaves the handler early, skipping the duration, title,
		            // seek bar thread and ad steps for this click.
		            return;
		        }  
		        btn_play.setBackgroundResource(android.R.drawable.ic_media_pause);
		        mediaPlayer.start();
		        // The maximum is in milliseconds, the same unit getCurrentPosition returns, so the
		        // polled position maps straight onto the bar.
		        sb.setMax(mediaPlayer.getDuration());
		        total = mediaPlayer.getDuration();
		        textViewDuration.setText(milliSecondsToTimer(total));
		        if(up==1)
		        {
		        	updateSeekBar.start();
		        	up = 2;
		        }
		        name.setText(titles[position]);
		        if(mInterstitialAd.isLoaded())
		        {
		        	mInterstitialAd.show();
		        	requestNewInterstitial();
		        }
			}

			});
		
		btn_next.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Wraps around at the end; for example, with counter at songs_urls.length-1 the
				// else branch below sets it back to 0 and plays the first track.
				if(counter < songs_urls.length-1){
					counter = counter + 1;
					
					// Failures from reset() are dropped, and setDataSource still runs afterwards.
					try{
						mediaPlayer.reset();
				    }catch (Exception e) { }
			        try {
			            mediaPlayer.setDataSource(songs_urls[counter]);
			        } catch (IllegalArgumentException e) {
			            e.printStackTrace();
			        } catch (SecurityException e) {
			            e.printStackTrace();
			        } catch (IllegalStateException e) {
			            e.printStackTrace();
			        } catch (IOException e) {
			            e.printStackTrace();
			        }
			        try {
			            mediaPlayer.prepare();
			        } catch (IllegalStateException e) {
			            e.printStackTrace();
			        } catch (IOException e) {
			            e.printStackTrace();
			            return;
			        }  
			        mediaPlayer.start();
			        sb.setMax(mediaPlayer.getDuration());
			        
			        total = mediaPlayer.getDuration();
			        textViewDuration.setText(milliSecondsToTimer(total));
				
				}
				else{
					
					counter = 0 ;
					
					try{
						mediaPlayer.reset();
				    }catch (Exception e) { }
			        try {
			            mediaPlayer.setDataSource(songs_urls[counter]);
			        } catch (IllegalArgumentException e) {
			            e.printStackTrace();
			        } catch (SecurityException e) {
			            e.printStackTrace();
			        } catch (IllegalStateException e) {
			            e.printStackTrace();
			        } catch (IOException e) {
			            e.printStackTrace();
			        }
			        try {
			            mediaPlayer.prepare();
			        } catch (IllegalStateException e) {
			            e.printStackTrace();
			        } catch (IOException e) {
			            e.printStackTrace();
			            return;
			        }  
			        mediaPlayer.start();
			        sb.setMax(mediaPlayer.getDuration());
			        
			        total = mediaPlayer.getDuration();
			        textViewDuration.setText(milliSecondsToTimer(total));
				}
				// Next, previous, play and the list all carry the same guard, so whichever is used
				// first starts the thread.
				if(up==1)
				{
					updateSeekBar.start();
					up = 2;
				}
				// The title is set after both branches, using whichever index the branch just
				// chose.
				name.setText(titles[counter]);
				 if(mInterstitialAd.isLoaded())
			        {
			        	mInterstitialAd.show();
			        	requestNewInterstitial();
			        }
			}
		});
		btn_prev.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Steps back one track; from index 0 the else branch wraps to songs_urls.length-1,
				// the last track.
				if(counter > 0){
					counter = counter - 1;
					try{
						mediaPlayer.reset();
				    }catch (Exception e) { }
			        try {
			            mediaPlayer.setDataSource(songs_urls[counter]);
			        } catch (IllegalArgumentException e) {
			            e.printStackTrace();
			        } catch (SecurityException e) {
			            e.printStackTrace();
			        } catch (IllegalStateException e) {
			            e.printStackTrace();
			        } catch (IOException e) {
			            e.printStackTrace();
			        }
			        try {
			            mediaPlayer.prepare();
			        } catch (IllegalStateException e) {
			            e.printStackTrace();
			        } catch (IOException e) {
			            e.printStackTrace();
			            return;
			        }  
			        mediaPlayer.start();
			        sb.setMax(mediaPlayer.getDuration());
			        
			        total = mediaPlayer.getDuration();
			        textViewDuration.setText(milliSecondsToTimer(total));
				
				}
				else{
					counter = songs_urls.length-1 ;
					
					try{
						mediaPlayer.reset();
				    }catch (Exception e) { }
			        try {
			            mediaPlayer.setDataSource(songs_urls[counter]);
			        } catch (IllegalArgumentException e) {
			            e.printStackTrace();
			        } catch (SecurityException e) {
			            e.printStackTrace();
			        } catch (IllegalStateException e) {
			            e.printStackTrace();
			        } catch (IOException e) {
			            e.printStackTrace();
			        }
			        try {
			            mediaPlayer.prepare();
			        } catch (IllegalStateException e) {
			            e.printStackTrace();
			        } catch (IOException e) {
			            e.printStackTrace();
			            return;
			        }  
			        mediaPlayer.start();
			        sb.setMax(mediaPlayer.getDuration());
			        
			        total = mediaPlayer.getDuration();
			        textViewDuration.setText(milliSecondsToTimer(total));
					
				}
				if(up==1)
				{
					updateSeekBar.start();
					up = 2;
				}
				name.setText(titles[counter]);
				 if(mInterstitialAd.isLoaded())
			        {
			        	mInterstitialAd.show();
			        	requestNewInterstitial();
			        }
			}
		});
		
		btn_play.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// While playing, the button only pauses and swaps the icon, and counter is left
				// unchanged.
				if(mediaPlayer.isPlaying()){
					
					btn_play.setBackgroundResource(android.R.drawable.ic_media_play);
					mediaPlayer.pause();
					
				}else{
				  
					   // On the first press the player is idle and counter is 0, so the first URL
					   // is set, prepared and started here.
					   btn_play.setBackgroundResource(android.R.drawable.ic_media_pause);
				        try {
				            mediaPlayer.setDataSource(songs_urls[counter]);
				        } catch (IllegalArgumentException e) {
				            e.printStackTrace();
				        } catch (SecurityException e) {
				            e.printStackTrace();
				        } catch (IllegalStateException e) {
				            e.printStackTrace();
				        } catch (IOException e) {
				            e.printStackTrace();
				        }
				        try {
				            mediaPlayer.prepare();
				        } catch (IllegalStateException e) {
				            e.printStackTrace();
				        } catch (IOException e) {
				            e.printStackTrace();
				            return;
				        }  
				        mediaPlayer.start();
				        sb.setMax(mediaPlayer.getDuration());
				        
				        total = mediaPlayer.getDuration();
				        textViewDuration.setText(milliSecondsToTimer(total));
				   if(up==1)
				   {
				       updateSeekBar.start();
				       up = 2;
				   }		
				
					   
				}
				// This line and the ad check run on both pause and play presses, so pausing can
				// also show an interstitial.
				name.setText(titles[counter]);
				 if(mInterstitialAd.isLoaded())
			        {
			        	mInterstitialAd.show();
			        	requestNewInterstitial();
			        }
			}
		});
		
		
		// Runs for one second and ticks once, then onFinish restarts it, so the elapsed-time label
		// is refreshed about once a second until the timer is cancelled.
		timer = new CountDownTimer(1000, 1000) {

		     public void onTick(long millisUntilFinished) {
		    	 textViewCurrentTime.setText(milliSecondsToTimer(currentPosition));
		     }

		     public void onFinish() {
		    	 timer.start();
		     }
		  };
		    timer.start();
		
		
	}
	
	/**
	 * Formats a millisecond count as h:m:ss, showing hours only when there is at least one; for
	 * example, 3,725,000 ms gives 1 hour, 2 minutes and 5 seconds, which formats as "1:2:05".
	 */
	public String milliSecondsToTimer(long milliseconds){
        String finalTimerString = "";
        String secondsString = "";
 
        // Convert total duration into time
           int hours = (int)( milliseconds / (1000*60*60));
           // The cast comes before the division, which is safe because the remainder is always
           // below one hour of milliseconds and so fits in an int.
           int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
           // The seconds are the remainder after whole hours and whole minutes are taken off;
           // 65,000 ms leaves 5,000 ms, which gives 5.
           int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
           // Add hours if there
           if(hours > 0){
               finalTimerString = hours + ":";
           }
 
           // Prepending 0 to seconds if it is one digit
           if(seconds < 10){ 
               // Only the seconds are padded to two digits, so 65,000 ms gives "1:05", but minutes
               // stay unpadded.
               secondsString = "0" + seconds;
           }else{
               secondsString = "" + seconds;
           }
 
           // Hours are prepended only when non-zero, so durations under an hour come out as m:ss.
           finalTimerString = finalTimerString + minutes + ":" + secondsString;
 
        // return timer string
        return finalTimerString;
    }
	@Override
	public void onBackPressed() {
		// Stops playback and the label timer right away, before super finishes the activity;
		// onDestroy then cancels the timer again and releases the player.
		mediaPlayer.stop();
		timer.cancel();
		super.onBackPressed();
	
	}
	
	/**
	 * Leaving by back, rotation or the system ends here: the timer and the seek bar thread stop,
	 * and the player is released once the thread no longer reads it.
	 */
	@Override
	protected void onDestroy() {
		timer.cancel();
		updateSeekBar.interrupt();
		try {
			// If the thread was never started, interrupt() has no effect and join() returns
			// immediately, because the thread is not alive.
			updateSeekBar.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Release comes after join, so the thread can no longer call getCurrentPosition on a
		// released player.
		mediaPlayer.release();
		super.onDestroy();
	}
	
	private void requestNewInterstitial() {

		// Each request is built with a test device entry before loading, and this method is called
		// at start, after each close and after each show.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_DEVICE_HASH").build();

	mInterstitialAd.loadAd(adRequest);
	}

	/**
	 * Left empty because no view registers the activity itself as a listener.
	 */
	@Override
	public void onClick(View v) {
		
	}
}
