/*
 * Edits one audio segment in a history of segments. A sound file is decoded on a background
 * thread, or recorded when the path is "record", and drawn in a WaveformView with start and end
 * markers. The range between the markers can be played, or handed to background save tasks along
 * with its times and frames. Positions are waveform pixels at the current zoom, which the view
 * converts to milliseconds, seconds or frames. updateDisplay is the hub: it moves the play head,
 * applies fling and eased scrolling, and pushes selection and offset into the view, whose redraw
 * calls onWaveformDraw and so updateDisplay again while anything moves. saveToSettings copies
 * editor state into the activity-scoped SegmentViewModel and restoreState reads it back at
 * model.currentIndex, which the edit callbacks step forward or back.
 */
package app.edit.dialogs;

import androidx.lifecycle.ViewModelProviders;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.audio.edit2.SegmentViewModel;
import app.audio.edit.AudioPlayer;
import app.audio.edit.dialogs.EditDialog;
import app.audio.SoundFile;
import app.audio.TrackMetadata;
import app.util.AppUtils;
import app.util.FileNameUtils;


import com.velbezo.R;
import com.velbezo.edit.activity.EditActivity;
import com.velbezo.edit.view.MarkerView;
import com.velbezo.edit.view.WaveformView;

import java.io.File;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;

public class EditorFragment
		extends Fragment
		implements MarkerView.MarkerListener, WaveformView.WaveformListener, EditFragmentCallback
{
	public static final int DEFAULT_INDEX = 0;
	
	public AlertDialog mAlertDialog;
	public ProgressDialog mProgressDialog;
	public SoundFile mSoundFile;
	public File mFile;
	public String mFilename;
	public String mTitle;
	public String mArtist;
	
	public Thread mLoadThread;
	public Thread mRecordThread;
	public Thread mSaveThread;
	
	public WaveformView mWaveformView;
	
	public Handler mHandler;
	public boolean mIsPlaying;
	public boolean mStartMarkerVisible;
	public boolean mEndMarkerVisible;
	public AudioPlayer mPlayer;
	public String mInfoText = "";
	public int mWidth;
	public int mMaxPos;
	/**
	 * Selection bounds in waveform pixels at the current zoom, with mMaxPos as the last pixel;
	 * zoomIn and zoomOut read all three back from the view because a zoom change rescales them.
	 */
	public int mStartPos;
	public int mEndPos;
	/**
	 * Last values written to the start and end text fields; -1 means none yet, so the next run of
	 * mUpdateDisplayTask writes the text unless that field has focus.
	 */
	public int mLastStartPos;
	public int mLastEndPos;
	public boolean mAutoScroll;
	/**
	 * Left scroll position in pixels; updateDisplay eases mOffset toward mOffsetGoal, and
	 * setScrollTarget keeps the goal between 0 and mMaxPos - mWidth / 2.
	 */
	public int mOffset;
	public int mOffsetGoal;
	/**
	 * Signed fling speed; each updateDisplay call scrolls by a thirtieth of it and brings it 80
	 * closer to zero.
	 */
	public int mFlingVelocity;
	/**
	 * Bounds of the running playback in player milliseconds: updateDisplay pauses once the
	 * position reaches mPlayEndMs, and rewind and fast forward never seek outside them.
	 */
	public int mPlayStartMs;
	public int mPlayEndMs;
	public boolean mIsDragging;
	public float mPixelScale;
	public float mDensity;
	public int mMarkerLeftInset;
	public int mMarkerRightInset;
	public int mMarkerTopOffset;
	public int mMarkerBottomOffset;
	
	public long mLoadingLastUpdateTime;
	/**
	 * The load progress listener returns this on every report, and onDestroy clears it before
	 * joining the load thread; when it is false after loading, the sound is not shown.
	 */
	public boolean mLoadingKeepGoing;
	
	public long mRecordingStartMs;
	public boolean mRecordingKeepGoing;
	public TextView mRecordingTimerView;
	
	public boolean mFinishActivity;
	
	public TextView mInfoView;
	public String mErrorMessage;
	public ImageButton mPlayButton;
	public ImageButton mRewButton;
	public ImageButton mFfwdButton;
	
	public MarkerView mStartMarker;
	public MarkerView mEndMarker;
	public TextView mStartText;
	public TextView mEndText;
	
	public double mDurationSec;
	public int mSavedPos;
	public int mSavedOffset;
	public int mSavedZoom;
	public Runnable mUpdateDisplayTask =
	new Runnable()
	{
		public void run()
		{
			// A field is rewritten only when its position changed since the last write and the
			// field lacks focus, so a time the user is typing is never overwritten.
			if (mStartPos != mLastStartPos && !mStartText.hasFocus())
			{
				mStartText.setText(formatTime(mStartPos));
				mLastStartPos = mStartPos;
			}
			if (mEndPos != mLastEndPos && !mEndText.hasFocus())
			{
				mEndText.setText(formatTime(mEndPos));
				mLastEndPos = mEndPos;
			}
			// Reposts itself every 100 ms; onCreateView starts the loop and onDestroy removes it.
			mHandler.postDelayed(mUpdateDisplayTask, 100);
		}
	};
	public SegmentViewModel model;
	// A saved edit becomes the next step of the history, which then loads it
	public SaveListener mSaveListener = path -> model.addSegment(path);
	public long mLastTapTime;
	public float mTouchStart;
	public int mTouchInitialOffset;
	
	public View.OnClickListener mPlayClickListener = new View.OnClickListener()
	{
		public void onClick(View sender)
		{
			startPlaybackAt(mStartPos);
		}
	};
	
	public View.OnClickListener mRewindClickListener =
	new View.OnClickListener()
	{
		public void onClick(View sender)
		{
			if (mIsPlaying)
			{
				// Jumps back 5 seconds but not before the start of this playback: at 3200 ms with
				// playback from 1000 ms, 3200 - 5000 = -1800 is raised to 1000. When stopped, the
				// button instead scrolls to the start marker.
				int newPos = mPlayer.getPositionMs() - 5000;
				if (newPos < mPlayStartMs)
				{
					newPos = mPlayStartMs;
				}
				mPlayer.seekTo(newPos);
			}
			else
			{
				mStartMarker.requestFocus();
				centerOnMarker(mStartMarker);
			}
		}
	};
	public View.OnClickListener mFfwdClickListener =
	new View.OnClickListener()
	{
		public void onClick(View sender)
		{
			if (mIsPlaying)
			{
				// Mirror of rewind: forward 5 seconds, capped at mPlayEndMs, or scroll to the end
				// marker when stopped.
				int newPos = 5000 + mPlayer.getPositionMs();
				if (newPos > mPlayEndMs)
				{
					newPos = mPlayEndMs;
				}
				mPlayer.seekTo(newPos);
			}
			else
			{
				mEndMarker.requestFocus();
				centerOnMarker(mEndMarker);
			}
		}
	};
	
	public View.OnClickListener mMarkStartClickListener =
	new View.OnClickListener()
	{
		public void onClick(View sender)
		{
			if (mIsPlaying)
			{
				// Acts only while playing: the play head's time becomes the new start position in
				// pixels, and playback goes on.
				mStartPos = mWaveformView.millisToPixels(mPlayer.getPositionMs());
				updateDisplay();
			}
		}
	};
	public View.OnClickListener mMarkEndClickListener =
	new View.OnClickListener()
	{
		public void onClick(View sender)
		{
			if (mIsPlaying)
			{
				// Same for the end marker, except that playback then pauses.
				mEndPos = mWaveformView.millisToPixels(mPlayer.getPositionMs());
				updateDisplay();
				pausePlayback();
			}
		}
	};
	public TextWatcher mTextWatcher =
	new TextWatcher()
	{
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		
		public void onTextChanged(CharSequence s, int start, int before, int count) {}
		
		public void afterTextChanged(Editable s)
		{
			// One watcher serves both fields, and focus decides which one is being edited. The
			// text is read as seconds, so "12.5" places the marker at secondsToPixels(12.5); text
			// that does not parse, such as an empty field, leaves the position as it was.
			if (mStartText.hasFocus())
			{
				try
				{
					mStartPos = mWaveformView.secondsToPixels(Double.parseDouble(mStartText.getText().toString()));
					updateDisplay();
				}
				catch (NumberFormatException e) {}
			}
			if (mEndText.hasFocus())
			{
				try
				{
					mEndPos = mWaveformView.secondsToPixels(Double.parseDouble(mEndText.getText().toString()));
					updateDisplay();
				}
				catch (NumberFormatException e) {}
			}
		}
	};
	
	/**
	 * Builds a path in the external storage folder from the letters and digits
	 * of the title that is not used by an existing file yet.
	 */
	public static String makeFilename(EditorFragment fragment, CharSequence title, String extension)
	{
		// Files go in FileNameUtils.DIRECTORY under external storage when that folder exists or
		// can be created; otherwise they go directly in the storage root.
		String parentDir = Environment.getExternalStorageDirectory().getPath();
		if (!parentDir.endsWith("/"))
		{
			parentDir = parentDir + "/";
		}
		String subDir = parentDir + FileNameUtils.DIRECTORY + "/";
		File subDirFile = new File(subDir);
		subDirFile.mkdirs();
		if (subDirFile.isDirectory())
		{
			parentDir = subDir;
		}
		
		int attempt = 0;
		String filename = "";
		// Only letters and digits of the title are kept: "My Song!" gives "MySong".
		for (int i = 0; i < title.length(); i++)
		{
			if (Character.isLetterOrDigit(title.charAt(i)))
			{
				filename = filename + title.charAt(i);
			}
		}
		
		// Try up to 100 numbered names until one cannot be opened
		String path = null;
		while (attempt < 100)
		{
			// Attempt 0 uses the bare name, and later attempts put the number before the
			// extension, which is appended as passed with no dot added; with ".mp3" this tries
			// MySong.mp3, then MySong1.mp3, MySong2.mp3.
			StringBuilder builder = new StringBuilder().append(parentDir).append(filename);
			if (attempt > 0)
			{
				builder.append(attempt);
			}
			String testPath = builder.append(extension).toString();
			try
			{
				// Opening for reading succeeds only for a file that can be opened, so success
				// moves on to the next number and any failure takes this path.
				new RandomAccessFile(new File(testPath), "r").close();
				attempt++;
				continue;
			}
			catch (Exception e)
			{
				path = testPath;
			}
			break;
		}
		// Null when all 100 names, attempts 0 to 99, open.
		return path;
	}
	
	public static void showErrorResource(EditorFragment fragment, Exception e, int messageResId)
	{
		fragment.showError(e, fragment.getResources().getText(messageResId));
	}
	
	/**
	 * Load the sound file from disk, parse out samples, make player
	 */
	public final void loadFromFile()
	{
		// Any running playback is paused and the old player released before the new file replaces
		// it.
		if (mIsPlaying)
		{
			pausePlayback();
		}
		releasePlayer();
		mFile = new File(mFilename);
		TrackMetadata metadata = new TrackMetadata(getActivity(), mFilename);
		mTitle = metadata.title;
		
		mArtist = metadata.artist;
		if (mArtist != null)
		{
			mArtist.length();
		}
		
		mLoadingLastUpdateTime = nowMillis();
		mLoadingKeepGoing = true;
		mFinishActivity = false;
		mProgressDialog = new ProgressDialog(getActivity());
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.setTitle(R.string.progress_dialog_loading);
		mProgressDialog.setCancelable(false);
		mProgressDialog.setOnCancelListener(
		new DialogInterface.OnCancelListener()
		{
			public void onCancel(DialogInterface dialog)
			{
				mLoadingKeepGoing = false;
				mFinishActivity = true;
			}
		});
		mProgressDialog.show();
		
		final SoundFile.ProgressListener listener =
		new SoundFile.ProgressListener()
		{
			public boolean reportProgress(double fractionComplete)
			{
				// Progress is shown at most once per 100 ms of monotonic time; a fraction of 0.4
				// with the default maximum of 100 shows 40.
				long now = nowMillis();
				if (now - mLoadingLastUpdateTime > 100)
				{
					mProgressDialog.setProgress(
					(int) (mProgressDialog.getMax() * fractionComplete));
					mLoadingLastUpdateTime = now;
				}
				return mLoadingKeepGoing;
			}
		};
		
		// Load the sound file in a background thread
		mLoadThread = new Thread()
		{
			public void run()
			{
				try
				{
					mSoundFile = SoundFile.create(mFile.getAbsolutePath(), listener);
					// A null result is reported from the file name alone: "song" has no dot and
					// gets the no-extension message, while "a.B.Ogg" gets the bad-extension
					// message followed by "ogg".
					if (mSoundFile == null)
					{
						mProgressDialog.dismiss();
						String[] components = mFile.getName().toLowerCase().split("\\.");
						final String errorMessage;
						if (components.length < 2)
						{
							errorMessage = getResources().getString(R.string.no_extension_error);
						}
						else
						{
							errorMessage = getResources().getString(R.string.bad_extension_error) + " " + components[components.length - 1];
						}
						
						Runnable runnable =
						new Runnable()
						{
							public void run()
							{
								showError(new Exception(), errorMessage);
							}
						};
						// Dialogs are shown on the UI thread, so the error is posted to mHandler,
						// which onCreate created there.
						mHandler.post(runnable);
						return;
					}
					
					mPlayer = new AudioPlayer(mSoundFile);
				}
				catch (final Exception e)
				{
					mProgressDialog.dismiss();
					e.printStackTrace();
					mErrorMessage = e.toString();
					getActivity().runOnUiThread(
					new Runnable()
					{
						public void run()
						{
							mInfoView.setText(mErrorMessage);
						}
					});
					Runnable runnable =
					new Runnable()
					{
						public void run()
						{
							showError(e, getResources().getText(R.string.read_error));
						}
					};
					mHandler.post(runnable);
					return;
				}
				mProgressDialog.dismiss();
				
				// The sound is shown only if onDestroy has not cleared mLoadingKeepGoing;
				// finishOpeningSoundFile then runs on the UI thread through mHandler.
				if (mLoadingKeepGoing)
				{
					Runnable runnable =
					new Runnable()
					{
						public void run()
						{
							finishOpeningSoundFile(true);
						}
					};
					mHandler.post(runnable);
				}
				else if (mFinishActivity)
				{
					getActivity().getSupportFragmentManager().f();
				}
			}
		};
		mLoadThread.start();
	}
	
	/**
	 * Show the recording dialog and record in a background thread
	 */
	private void onRecord()
	{
		mFile = null;
		mTitle = null;
		mArtist = null;
		
		// mRecordingKeepGoing starts true, and onDestroy clears it before joining mRecordThread.
		mRecordingStartMs = nowMillis();
		mRecordingKeepGoing = true;
		mFinishActivity = false;
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getResources().getText(R.string.progress_dialog_recording));
		builder.setCancelable(true);
		builder.setNegativeButton(
		getResources().getText(R.string.progress_dialog_cancel),
		new SaveConfirmListener(this));
		builder.setPositiveButton(
		getResources().getText(R.string.progress_dialog_stop),
		new CancelListener(this));
		builder.setView(getLayoutInflater().inflate(R.layout.record_audio, null));
		mAlertDialog = builder.show();
		mRecordingTimerView = (TextView) mAlertDialog.findViewById(R.id.record_audio_timer);
		
		// Record the audio stream in a background thread
		RecordingProgressListener recordingProgressListener =
		new RecordingProgressListener(this);
		mRecordThread = new RecorderInitTask(this, recordingProgressListener);
		mRecordThread.start();
	}
	
	public final void finishOpeningSoundFile(boolean doSaveToSettings)
	{
		mWaveformView.setSoundFile(mSoundFile);
		mWaveformView.setDensity(mDensity);
		mMaxPos = mWaveformView.getMaxPos();
		
		mLastStartPos = -1;
		mLastEndPos = -1;
		mIsDragging = false;
		mOffset = 0;
		mOffsetGoal = 0;
		mFlingVelocity = 0;
		// The default selection is the first 15 seconds, clamped to the sound's length, so a
		// 10-second file is selected whole.
		mStartPos = mWaveformView.secondsToPixels(0.0);
		mEndPos = mWaveformView.secondsToPixels(15.0);
		if (mEndPos > mMaxPos)
		{
			mEndPos = mMaxPos;
		}
		
		mInfoText = formatTime(mMaxPos) + " ";
		mInfoView.setText(mInfoText);
		// restoreState passes false because it overwrites these defaults with saved values and
		// redraws itself; a fresh load passes true to draw the defaults and record them in the
		// model.
		if (doSaveToSettings)
		{
			updateDisplay();
			saveToSettings();
		}
		
	}
	
	public final void saveToSettings()
	{
		// Each list is overwritten at currentIndex; when set throws, the value is appended
		// instead, so a new step grows the history by one entry.
		try
		{
			model.artists.set(model.currentIndex, mArtist);
		}
		catch (Exception e)
		{
			model.artists.add(mArtist);
		}
		try
		{
			model.titles.set(model.currentIndex, mTitle);
		}
		catch (Exception e)
		{
			model.titles.add(mTitle);
		}
		try
		{
			model.soundFiles.set(model.currentIndex, mSoundFile);
			model.zoomLevels.set(model.currentIndex, mWaveformView.getZoomLevel());
		}
		catch (Exception e)
		{
			model.soundFiles.add(mSoundFile);
			model.zoomLevels.add(mWaveformView.getZoomLevel());
		}
		// Each setter stores one editor field that restoreState reads back from a model list at
		// currentIndex: setChannels holds mStartPos and returns through channels, setFadeIn holds
		// mEndPos through fadeIn, setLevel holds mDensity through levels, and so on. The pairing,
		// not the model's names, defines what each slot holds. The duration alone comes back
		// through getDuration instead of a list.
		model.setStartMs(mWidth);
		model.setDuration(mMaxPos);
		model.setChannels(mStartPos);
		model.setFadeIn(mEndPos);
		model.setEnabled(mStartMarkerVisible);
		model.setLooping(mEndMarkerVisible);
		model.setFadeOut(mLastStartPos);
		model.setState(mLastEndPos);
		model.setPitch(mOffset);
		model.setTempo(mOffsetGoal);
		model.setGain(mFlingVelocity);
		model.setOffset(mPlayStartMs);
		model.setSpeed(mPlayEndMs);
		model.setLevel(mDensity);
		model.setTrim(mMarkerLeftInset);
		model.setRate(mMarkerRightInset);
		model.setPan(mMarkerTopOffset);
		model.setId(mMarkerBottomOffset);
		Log.d("AcmeApps  :", "save startpos=" + mStartPos + "   endpos=" + mEndPos);
	}
	
	public final String formatTime(int pixels)
	{
		if (mWaveformView != null && mWaveformView.ready)
		{
			// Gives an empty string until the waveform view is ready, so callers may run before
			// loading finishes.
			return AppUtils.formatSeconds(mWaveformView.pixelsToMillis(pixels));
		}
		else
		{
			return "";
		}
	}
	
	public long getDurationMs()
	{
		return mWaveformView.pixelsToMillis(mMaxPos);
	}
	
	
	@Override
	public void onRecordingStarted()
	{
		// The static counter advances on every call, even when the check below leaves nothing to
		// save; a title "Take" with counter 3 gives "Take_3".
		int index = SegmentViewModel.MAX_SIZE++;
		String NewName = mTitle + "_" + index;
		if (mIsPlaying)
		{
			pausePlayback();
		}
		// numFrames * 1024 / sampleRate is used as a time in seconds: it is compared with endTime
		// and passed to secondsToFrames. For 1000 frames at 44100 Hz it is about 23.2.
		float numFrames = mWaveformView.getmSoundFile().numFrames;
		float framesPerSecond = numFrames * 1024 / mWaveformView.getmSoundFile().sampleRate;
		double startTime = mWaveformView.pixelsToSeconds(mStartPos);
		double endTime = mWaveformView.pixelsToSeconds(mEndPos);
		if (startTime != endTime)
		{
			// Saving needs a non-empty selection that is not the whole sound; otherwise only a log
			// line is written.
			if (mStartPos != 0 || mEndPos != mMaxPos)
			{
				// The value passed as quality is the whole seconds outside the selection, or
				// endTime when the selection runs from 0 to exactly framesPerSecond: for a 20 s
				// sound with 5 to 12 s selected, 20 - 12 + 5 = 13.
				int quality = (int) ((startTime == 0.0 && framesPerSecond == endTime ? (int) endTime : (int) (framesPerSecond - endTime + startTime)) + 0.5);
				int zeroFrame = mWaveformView.secondsToFrames(0.0);
				int startFrame = mWaveformView.secondsToFrames(startTime);
				int endFrame = mWaveformView.secondsToFrames(endTime);
				int lastFrame = mWaveformView.secondsToFrames(framesPerSecond);
				
				mProgressDialog = new ProgressDialog(getActivity());
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgressDialog.setTitle(R.string.progress_dialog_saving);
				mProgressDialog.setIndeterminate(true);
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
				
				// Save the sound file in a background thread
				final SaveSoundTask listener =
				new SaveSoundTask(
				this, NewName, startTime, endTime, framesPerSecond,
				zeroFrame, startFrame, endFrame, lastFrame, quality);
				mSaveThread = listener;
				mSaveThread.start();
				return;
			}
		}
		Log.d("ACMEAPPS", "no change can  not edit ");
	}
	
	public final long nowMillis()
	{
		// Monotonic milliseconds from System.nanoTime, used only for intervals such as progress
		// throttling and tap timing.
		return System.nanoTime() / 1000000;
	}
	
	public final synchronized void updateDisplay()
	{
		if (mIsPlaying)
		{
			// While playing, the play head is drawn at the player's position and the scroll goal
			// puts it mid-screen: at pixel 900 with width 600 the goal is 600. Playback pauses
			// once the position reaches mPlayEndMs.
			int now = mPlayer.getPositionMs();
			int frames = mWaveformView.millisToPixels(now);
			mWaveformView.setPlayback(frames);
			setScrollTarget(frames - mWidth / 2);
			if (now >= mPlayEndMs)
			{
				pausePlayback();
			}
		}
		
		if (!mIsDragging)
		{
			if (mFlingVelocity != 0)
			{
				// Each fling call scrolls by a thirtieth of the velocity and brings the velocity
				// 80 closer to zero: 400 moves 13 px and leaves 320, and anything within 80 of
				// zero stops. Hitting either edge stops the fling, and the goal follows the offset
				// so easing does not pull the view back.
				int offsetDelta = mFlingVelocity / 30;
				if (mFlingVelocity > 80)
				{
					mFlingVelocity -= 80;
				}
				else if (mFlingVelocity < -80)
				{
					mFlingVelocity += 80;
				}
				else
				{
					mFlingVelocity = 0;
				}
				
				mOffset += offsetDelta;
				
				if (mOffset + mWidth / 2 > mMaxPos)
				{
					mOffset = mMaxPos - mWidth / 2;
					mFlingVelocity = 0;
				}
				if (mOffset < 0)
				{
					mOffset = 0;
					mFlingVelocity = 0;
				}
				mOffsetGoal = mOffset;
			}
			else
			{
				int offsetDelta;
				
				if (mOffsetGoal != mOffset)
				{
					// A gap over 10 px closes by a tenth per call, and a smaller gap by 1 px: a
					// goal 200 px ahead moves 20, then 18. Integer division truncates, so a gap of
					// -25 moves -2.
					offsetDelta = mOffsetGoal - mOffset;
					
					if (offsetDelta > 10)
					{
						offsetDelta = offsetDelta / 10;
					}
					else if (offsetDelta > 0)
					{
						offsetDelta = 1;
					}
					else if (offsetDelta < -10)
					{
						offsetDelta = offsetDelta / 10;
					}
					else if (offsetDelta < 0)
					{
						offsetDelta = -1;
					}
					else
					{
						offsetDelta = 0;
					}
					
					mOffset += offsetDelta;
				}
			}
		}
		// Selection and offset are pushed into the view, and invalidate requests a redraw, which
		// calls onWaveformDraw and so drives the next step of any motion.
		mWaveformView.mSelectionStart = mStartPos;
		mWaveformView.mSelectionEnd = mEndPos;
		mWaveformView.mOffset = mOffset;
		mWaveformView.invalidate();
		
		mStartMarker.setContentDescription(
		getResources().getText(R.string.start_marker) + " " +
		formatTime(mStartPos));
		mEndMarker.setContentDescription(
		getResources().getText(R.string.end_marker) + " " +
		formatTime(mEndPos));
		
		// A marker stays shown while any part of it is on screen; with start 300, offset 100 and
		// inset 92 (46 dp at density 2), startX is 108. Off-screen markers are hidden and pinned
		// at 0.
		int startX = mStartPos - mOffset - mMarkerLeftInset;
		if (startX + mStartMarker.getWidth() >= 0)
		{
			if (!mStartMarkerVisible)
			{
				// Showing is posted to mHandler, so the flag and alpha change after this call
				// returns, while hiding happens at once.
				mHandler.postDelayed(
				new Runnable()
				{
					public void run()
					{
						mStartMarkerVisible = true;
						mStartMarker.setAlpha(1.0f);
					}
				}, 0);
			}
		}
		else
		{
			if (mStartMarkerVisible)
			{
				mStartMarker.setAlpha(0.0f);
				mStartMarkerVisible = false;
			}
			startX = 0;
		}
		
		// The end marker's right edge sits mMarkerRightInset past mEndPos, so its left position
		// subtracts its own width.
		int endX = mEndPos - mOffset - mEndMarker.getWidth() + mMarkerRightInset;
		if (endX + mEndMarker.getWidth() >= 0)
		{
			if (!mEndMarkerVisible)
			{
				mHandler.postDelayed(
				new Runnable()
				{
					public void run()
					{
						mEndMarkerVisible = true;
						mEndMarker.setAlpha(1.0f);
					}
				}, 0);
			}
		}
		else
		{
			if (mEndMarkerVisible)
			{
				mEndMarker.setAlpha(0.0f);
				mEndMarkerVisible = false;
			}
			endX = 0;
		}
		
		RelativeLayout.LayoutParams startLayoutParams = new RelativeLayout.LayoutParams(
		ViewGroup.LayoutParams.WRAP_CONTENT,
		ViewGroup.LayoutParams.WRAP_CONTENT);
		startLayoutParams.setMargins(startX,
		mMarkerTopOffset,
		-mStartMarker.getWidth(),
		-mStartMarker.getHeight());
		mStartMarker.setLayoutParams(startLayoutParams);
		
		RelativeLayout.LayoutParams endLayoutParams = new RelativeLayout.LayoutParams(
		ViewGroup.LayoutParams.WRAP_CONTENT,
		ViewGroup.LayoutParams.WRAP_CONTENT);
		// The end marker sits at the bottom of the waveform, mMarkerBottomOffset above its edge,
		// while the start marker sits mMarkerTopOffset below the top.
		endLayoutParams.setMargins(endX,
		mWaveformView.getMeasuredHeight() - mEndMarker.getHeight() - mMarkerBottomOffset,
		-mStartMarker.getWidth(),
		-mStartMarker.getHeight());
		mEndMarker.setLayoutParams(endLayoutParams);
	}
	
	/**
	 * Play the current audio segment
	 */
	
	public final synchronized void startPlaybackAt(int x)
	{
		// The play button toggles: a press during playback pauses it.
		if (mIsPlaying)
		{
			pausePlayback();
			return;
		}
		
		if (mPlayer == null)
		{
			// Not initialized yet
			return;
		}
		
		try
		{
			mPlayStartMs = mWaveformView.pixelsToMillis(x);
			// Where playback ends depends on where it starts: with markers at 100 and 400 px, a
			// start at 50 plays to 100, a start at 250 plays to 400, and a start at 500 plays to
			// the end of the sound.
			if (x < mStartPos)
			{
				mPlayEndMs = mWaveformView.pixelsToMillis(mStartPos);
			}
			else if (x > mEndPos)
			{
				mPlayEndMs = mWaveformView.pixelsToMillis(mMaxPos);
			}
			else
			{
				mPlayEndMs = mWaveformView.pixelsToMillis(mEndPos);
			}
			// mIsPlaying is set before updateDisplay so the play head is drawn at once.
			mPlayer.listener = new EditDialog.PlaybackHandler(this);
			mIsPlaying = true;
			
			mPlayer.seekTo(mPlayStartMs);
			mPlayer.play();
			updateDisplay();
			updatePlayButton();
		}
		catch (Exception e)
		{
			showError(e, getResources().getText(R.string.play_error));
			return;
		}
	}
	
	/**
	 * Pause the current playback
	 */
	public final synchronized void pausePlayback()
	{
		if (mPlayer != null && mPlayer.isPlaying())
		{
			if (mPlayer.isPlaying())
			{
				mPlayer.track.pause();
			}
		}
		// A playback position of -1 removes the play head from the waveform.
		mWaveformView.setPlayback(-1);
		mIsPlaying = false;
		updatePlayButton();
	}
	
	public final void joinThread(Thread thread)
	{
		// Blocks the calling thread, which in onDestroy is the UI thread, until the task ends; an
		// interrupt gives up waiting without rethrowing.
		if (thread != null && thread.isAlive())
		{
			try
			{
				thread.join();
			}
			catch (InterruptedException e) {}
		}
	}
	
	public final void showError(Exception e, CharSequence message)
	{
		CharSequence title;
		// A non-null exception has its stack trace logged and gets the failure title, even the
		// empty new Exception() that loadFromFile passes; null logs at verbose level and gets the
		// success title.
		if (e != null)
		{
			Log.e("Ringdroid", "Error: " + message);
			StringWriter writer = new StringWriter();
			e.printStackTrace(new PrintWriter(writer));
			Log.e("Ringdroid", writer.toString());
			title = getResources().getText(R.string.alert_title_failure);
		}
		else
		{
			Log.v("Ringdroid", "Success: " + message);
			title = getResources().getText(R.string.alert_title_success);
		}
		
		new AlertDialog.Builder(getActivity())
		.setTitle(title)
		.setMessage(message)
		.setPositiveButton(
		R.string.alert_ok_button,
		new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int whichButton) {}
		})
		.setCancelable(false)
		.show();
	}
	
	public final void updatePlayButton()
	{
		if (mIsPlaying)
		{
			mPlayButton.setImageResource(R.drawable.ic_pause_editor);
			mPlayButton.setContentDescription(getResources().getText(R.string.stop));
		}
		else
		{
			mPlayButton.setImageResource(R.drawable.ic_play_editor);
			mPlayButton.setContentDescription(getResources().getText(R.string.play));
		}
	}
	
	public final int clampToMax(int value)
	{
		if (value < 0)
		{
			return 0;
		}
		else
		{
			if (value > mMaxPos)
			{
				return mMaxPos;
			}
			else
			{
				return value;
			}
		}
	}
	
	public final void updateZoomButtons()
	{
		// Zooming in is possible while zoomIndex is above 0, and a disabled button is drawn at
		// half opacity. Both buttons belong to the hosting EditActivity, so the fragment must be
		// attached to it.
		boolean zoomInEnabled = mWaveformView.zoomIndex > 0;
		((EditActivity) getActivity()).findViewById(R.id.tv_zoom_in).setAlpha(zoomInEnabled ? 1f : 0.5f);
		((EditActivity) getActivity()).findViewById(R.id.tv_zoom_in).setEnabled(zoomInEnabled);
		
		boolean zoomOutEnabled = mWaveformView.canZoomOut();
		((EditActivity) getActivity()).findViewById(R.id.tv_zoom_out).setAlpha(zoomOutEnabled ? 1f : 0.5f);
		((EditActivity) getActivity()).findViewById(R.id.tv_zoom_out).setEnabled(mWaveformView.canZoomOut());
	}
	
	public final void setScrollTarget(int px)
	{
		
		if (mIsDragging)
		{
			return;
		}
		
		// Ignored while dragging, so the finger keeps control. The goal is held between 0 and
		// mMaxPos - mWidth / 2: with max 1000 and width 600, 900 becomes 700. The lower clamp runs
		// last, so a sound narrower than half the screen always gives 0.
		mOffsetGoal = px;
		
		if (mOffsetGoal + mWidth / 2 > mMaxPos)
		{
			mOffsetGoal = mMaxPos - mWidth / 2;
		}
		if (mOffsetGoal < 0)
		{
			mOffsetGoal = 0;
		}
	}
	
	public final void centerOnStart()
	{
		setScrollTarget(mStartPos - mWidth / 2);
		updateDisplay();
	}
	public final void centerOnEnd()
	{
		setScrollTarget(mEndPos - mWidth / 2);
		updateDisplay();
	}
	
	// What the markers reach through BaseWaveFragment.
	public MarkerView startMarker() { return mStartMarker; }
	public MarkerView endMarker() { return mEndMarker; }
	public int startPos() { return mStartPos; }
	public int endPos() { return mEndPos; }
	public void setStartPos(int pos) { mStartPos = pos; }
	public void setEndPos(int pos) { mEndPos = pos; }
	public int maxPos() { return mMaxPos; }
	public void setTouchDragging(boolean dragging) { mIsDragging = dragging; }
	public void onMarkerFocus(MarkerView marker) { centerOnMarker(marker); }
	public void onStartMarkerMoved() { centerOnStart(); }
	public void onEndMarkerMoved() { centerOnEnd(); }
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.v("Ringdroid", "EditActivity onActivityResult");
		
	}
	
	@Override
	public void onCreate(Bundle instanceState)
	{
		
		Log.v("Ringdroid", "EditActivity OnCreate");
		super.onCreate(instanceState);
		
		mPlayer = null;
		mIsPlaying = false;
		
		mAlertDialog = null;
		mProgressDialog = null;
		
		mLoadThread = null;
		mRecordThread = null;
		mSaveThread = null;
		// The model is scoped to the activity, so other fragments there share the same segment
		// history.
		model = ViewModelProviders.of(getActivity()).get(SegmentViewModel.class);
		
		Bundle arguments = this.getArguments();
		arguments.getInt("ARG1");
		
		// Needs the arguments bundle to be present and model.paths to hold an entry at
		// currentIndex.
		loadFilename();
		mSoundFile = null;
		mAutoScroll = false;
		// Created on the UI thread, so every runnable posted to it runs there; onCreateView posts
		// to it, so it must exist first.
		mHandler = new Handler();
		
	}
	
	public final void releasePlayer()
	{
		if (mPlayer != null)
		{
			// Release frees the track for good, so a new AudioPlayer must be made afterwards, as
			// loadFromFile and restoreState do.
			if (mPlayer.isPlaying() || mPlayer.track.getPlayState() == AudioTrack.PLAYSTATE_PAUSED)
			{
				mPlayer.stop();
			}
			mPlayer.stop();
			mPlayer.track.release();
			mPlayer = null;
		}
	}
	
	@Override
	public void onDestroy()
	{
		Log.v("Ringdroid", "EditActivity OnDestroy");
		
		// The keep-going flags are cleared before the joins so tasks that check them can stop.
		mLoadingKeepGoing = false;
		mRecordingKeepGoing = false;
		mHandler.removeCallbacks(mUpdateDisplayTask);
		
		joinThread(mLoadThread);
		joinThread(mRecordThread);
		joinThread(mSaveThread);
		mLoadThread = null;
		mRecordThread = null;
		mSaveThread = null;
		
		if (mProgressDialog != null)
		{
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
		if (mAlertDialog != null)
		{
			mAlertDialog.dismiss();
			mAlertDialog = null;
		}
		releasePlayer();
		super.onDestroy();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflate our UI from its XML layout description.
		View view = inflater.inflate(R.layout.editor, container, false);
		
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		mDensity = metrics.density;
		
		// Marker insets are fixed dp values scaled to pixels: at density 2 the left inset is 92
		// px.
		mMarkerLeftInset = (int) (46 * mDensity);
		mMarkerRightInset = (int) (48 * mDensity);
		mMarkerTopOffset = (int) (10 * mDensity);
		mMarkerBottomOffset = (int) (10 * mDensity);
		
		mStartText = (TextView) view.findViewById(R.id.starttext);
		mStartText.addTextChangedListener(mTextWatcher);
		mEndText = (TextView) view.findViewById(R.id.endtext);
		mEndText.addTextChangedListener(mTextWatcher);
		
		// The transport buttons are looked up in the activity's layout, not this fragment's view.
		mPlayButton = (ImageButton) getActivity().findViewById(R.id.play);
		mPlayButton.setOnClickListener(mPlayClickListener);
		mRewButton = (ImageButton) getActivity().findViewById(R.id.rew);
		mRewButton.setOnClickListener(mRewindClickListener);
		mFfwdButton = (ImageButton) getActivity().findViewById(R.id.ffwd);
		mFfwdButton.setOnClickListener(mFfwdClickListener);
		
		TextView markStartButton = (TextView) view.findViewById(R.id.mark_start);
		markStartButton.setOnClickListener(mMarkStartClickListener);
		TextView markEndButton = (TextView) view.findViewById(R.id.mark_end);
		markEndButton.setOnClickListener(mMarkEndClickListener);
		
		updatePlayButton();
		mWaveformView = (WaveformView) view.findViewById(R.id.waveform);
		mWaveformView.setListener(this);
		
		mInfoView = (TextView) view.findViewById(R.id.info);
		mInfoView.setText(mInfoText);
		
		mMaxPos = 0;
		mLastStartPos = -1;
		mLastEndPos = -1;
		
		// When the view is rebuilt while a sound is still held, the sound is handed to the new
		// waveform view at once.
		if (mSoundFile != null && mWaveformView.mSoundFile == null)
		{
			mWaveformView.setSoundFile(mSoundFile);
			mWaveformView.setDensity(mDensity);
			mMaxPos = mWaveformView.getMaxPos();
		}
		
		mStartMarker = (MarkerView) view.findViewById(R.id.startmarker);
		mStartMarker.setListener(this);
		mStartMarker.setAlpha(1f);
		mStartMarker.setFocusable(true);
		mStartMarker.setFocusableInTouchMode(true);
		mStartMarkerVisible = true;
		
		mEndMarker = (MarkerView) view.findViewById(R.id.endmarker);
		mEndMarker.setListener(this);
		mEndMarker.setAlpha(1f);
		mEndMarker.setFocusable(true);
		mEndMarker.setFocusableInTouchMode(true);
		mEndMarkerVisible = true;
		
		
		
		updateDisplay();
		// Removing before posting leaves a single copy of the repeating task even when the view is
		// created again.
		mHandler.removeCallbacks(mUpdateDisplayTask);
		mHandler.postDelayed(mUpdateDisplayTask, 100);
		// The path "record" starts a recording instead of loading a file.
		if (!mFilename.equals("record"))
		{
			loadFromFile();
		}
		else
		{
			onRecord();
		}
		return view;
	}
	
	public final void restoreState()
	{
		// Restores the step at currentIndex: the player is rebuilt for that sound and
		// finishOpeningSoundFile(false) resets positions, which the saved values then overwrite,
		// so the reset must come before the reads. Every list is read at currentIndex, so each
		// needs an entry there.
		mDensity = model.levels.get(model.currentIndex);
		mSoundFile = (SoundFile) model.soundFiles.get(model.currentIndex);
		mWaveformView.setZoomLevel(model.zoomLevels.get(model.currentIndex));
		finishOpeningSoundFile(false);
		releasePlayer();
		mPlayer = new AudioPlayer(mSoundFile);
		mArtist = model.artists.get(model.currentIndex);
		mTitle = model.titles.get(model.currentIndex);
		mWidth = model.startMs.get(model.currentIndex);
		mMaxPos = model.getDuration();
		mStartPos = model.channels.get(model.currentIndex);
		mEndPos = model.fadeIn.get(model.currentIndex);
		mStartMarkerVisible = model.enabled.get(model.currentIndex);
		mEndMarkerVisible = model.looping.get(model.currentIndex);
		mLastStartPos = model.fadeOut.get(model.currentIndex);
		// mLastStartPos and mLastEndPos come back too, so mUpdateDisplayTask may see no change;
		// the text fields are therefore set directly at the end.
		mLastEndPos = model.states.get(model.currentIndex);
		mOffset = model.pitches.get(model.currentIndex);
		mOffsetGoal = model.tempos.get(model.currentIndex);
		mFlingVelocity = model.gains.get(model.currentIndex);
		mPlayStartMs = model.offsets.get(model.currentIndex);
		mPlayEndMs = model.speeds.get(model.currentIndex);
		mMarkerLeftInset = model.trims.get(model.currentIndex);
		mMarkerRightInset = model.rates.get(model.currentIndex);
		mMarkerTopOffset = model.pans.get(model.currentIndex);
		mMarkerBottomOffset = model.ids.get(model.currentIndex);
		Log.d("AcmeApps  :", "load startpos=" + mStartPos + "   endpos=" + mEndPos);
		updateDisplay();
		mStartText.setText(formatTime(mStartPos));
		mEndText.setText(formatTime(mEndPos));
	}
	
	public final void loadFilename()
	{
		mFilename = model.paths.get(model.currentIndex).replaceFirst("file://", "").replaceAll("%20", " ");
	}
	
	public void centerOnMarker(MarkerView marker)
	{
		// Sets the goal that puts the marker mid-screen and redraws after 100 ms; easing in
		// updateDisplay then moves the view toward it.
		mAutoScroll = false;
		if (marker == mStartMarker)
		{
			setScrollTarget(mStartPos - mWidth / 2);
		}
		else
		{
			setScrollTarget(mEndPos - mWidth / 2);
		}
		mHandler.postDelayed(new Runnable()
		{
			public void run()
			{
				updateDisplay();
			}
		}, 100);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		Log.v("Ringdroid", "EditActivity onConfigurationChanged");
		
		// The zoom level is read before the configuration change and applied again 500 ms later,
		// together with the density, after the view recentres on the start marker.
		final int saveZoomLevel = mWaveformView.getZoomLevel();
		
		super.onConfigurationChanged(newConfig);
		
		mHandler.postDelayed(
		new Runnable()
		{
			public void run()
			{
				mStartMarker.requestFocus();
				centerOnMarker(mStartMarker);
				mWaveformView.setZoomLevel(saveZoomLevel);
				mWaveformView.setDensity(mDensity);
				updateDisplay();
				updateZoomButtons();
			}
		}, 500);
		
	}
	
	@Override
	public void onSelectionChanged()
	{
		if (mIsPlaying)
		{
			pausePlayback();
		}
		saveToSettings();
		// Steps one back in the history: the current state is saved first, then the previous
		// step's saved state is restored.
		model.setCurrentIndex(model.currentIndex - 1);
		restoreState();
	}
	@Override
	public void onEditReady()
	{
		saveToSettings();
		// Moves to the next step and loads its file from disk, so model.paths needs an entry at
		// the new index.
		model.setCurrentIndex(model.currentIndex + 1);
		loadFilename();
		loadFromFile();
	}
	@Override
	public void onEditCancelled()
	{
		// No check on the selection runs before this save. The value passed as quality is the
		// selection length in whole seconds: 2.0 to 7.6 s gives 5.
		int index = SegmentViewModel.MAX_SIZE++;
		String NewName = mTitle + "_" + index;
		if (mIsPlaying)
		{
			pausePlayback();
		}
		float numFrames = mWaveformView.getmSoundFile().numFrames;
		float framesPerSecond = numFrames * 1024 / mWaveformView.getmSoundFile().sampleRate;
		double startTime = mWaveformView.pixelsToSeconds(mStartPos);
		double endTime = mWaveformView.pixelsToSeconds(mEndPos);
		
		int quality = (int) ((startTime == 0.0 && framesPerSecond == endTime ? (int) endTime : (int) (endTime - startTime)) + 0.5);
		int startFrame = mWaveformView.secondsToFrames(startTime);
		int endFrame = mWaveformView.secondsToFrames(endTime);
		mProgressDialog = new ProgressDialog(getActivity());
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setTitle(R.string.progress_dialog_saving);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
		final SaveWavTask listener =
		new SaveWavTask(this, NewName, startTime, endTime, startFrame, endFrame, quality);
		mSaveThread = listener;
		mSaveThread.start();
	}
	
	@Override
	public void onZoomChanged()
	{
		if (mIsPlaying)
		{
			pausePlayback();
		}
		saveToSettings();
		// Moves forward one step and restores its saved state, so the model lists need entries at
		// the new index.
		model.setCurrentIndex(model.currentIndex + 1);
		restoreState();
	}
	
	@Override
	public void onZoomOut()
	{
		zoomOut();
	}
	
	@Override
	public void onZoomIn()
	{
		zoomIn();
	}
	
	@Override
	public void onPlaybackStopped()
	{
		zoomIn();
	}
	
	@Override
	public void onSaveFinished()
	{
		zoomOut();
	}
	
	@Override
	public void onWaveformTouchStart(float x)
	{
		mIsDragging = true;
		mTouchStart = x;
		// The initial offset and x are kept so each move is measured from the touch start, and any
		// running fling is stopped.
		mTouchInitialOffset = mOffset;
		mFlingVelocity = 0;
		mLastTapTime = nowMillis();
	}
	
	@Override
	public void onWaveformTouchMove(float x)
	{
		// Dragging the finger left scrolls right by the same distance: initial offset 100 with a
		// touch moving from 300 to 250 gives 150, clamped to 0 through mMaxPos.
		mOffset = clampToMax((int) (mTouchInitialOffset + mTouchStart - x));
		updateDisplay();
	}
	
	// A short tap plays from the tapped position; a drag just scrolls.
	@Override
	public void onWaveformTouchEnd()
	{
		mIsDragging = false;
		mOffsetGoal = mOffset;
		// A touch released within 300 ms of its start counts as a tap; screen x plus the offset
		// gives the tapped waveform pixel.
		if (nowMillis() - mLastTapTime < 300)
		{
			startPlaybackAt((int) (mTouchStart + mOffset));
		}
	}
	
	@Override
	public void onWaveformFling(float velocityX)
	{
		mIsDragging = false;
		mOffsetGoal = mOffset;
		// Negated because a swipe to the right scrolls back toward the start; updateDisplay then
		// uses up the velocity.
		mFlingVelocity = (int) -velocityX;
		updateDisplay();
	}
	
	// Runs on every draw: keeps scrolling, flinging and the play head moving.
	@Override
	public void onWaveformDraw()
	{
		// mWidth is refreshed from the measured width on each draw and feeds all centering and
		// clamping.
		mWidth = mWaveformView.getMeasuredWidth();
		if (mOffsetGoal != mOffset || mIsPlaying || mFlingVelocity != 0)
		{
			updateDisplay();
		}
	}
	
	// AudioPlayer reached the end of the sound
	public void onPlaybackComplete()
	{
		// Posting runs pausePlayback later on mHandler's thread instead of inside the caller.
		mHandler.post(this::pausePlayback);
	}
	
	public interface SaveListener
	{
		void onSaved(String path);
	}
	
	public void zoomIn()
	{
		// The view owns the zoom; start, end, maximum and offset are then read back in the new
		// pixel scale, and the goal equals the offset so nothing eases.
		mWaveformView.zoomIn();
		mStartPos = mWaveformView.getStart();
		mEndPos = mWaveformView.getEnd();
		mMaxPos = mWaveformView.getMaxPos();
		mOffset = mWaveformView.getOffset();
		mOffsetGoal = mOffset;
		updateDisplay();
		updateZoomButtons();
	}
	
	
	public void zoomOut()
	{
		mWaveformView.zoomOut();
		mStartPos = mWaveformView.getStart();
		mEndPos = mWaveformView.getEnd();
		mMaxPos = mWaveformView.getMaxPos();
		mOffset = mWaveformView.getOffset();
		mOffsetGoal = mOffset;
		updateDisplay();
		updateZoomButtons();
	}
	
	
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState)
	{
	
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}
}
