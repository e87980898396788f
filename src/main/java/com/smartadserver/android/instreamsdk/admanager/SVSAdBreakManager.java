package com.smartadserver.android.instreamsdk.admanager;

import com.smartadserver.android.instreamsdk.SVSContentPlayerPlugin;
import com.smartadserver.android.instreamsdk.adrules.SVSAdRule;
import com.smartadserver.android.instreamsdk.adrules.SVSAdRuleData;
import com.smartadserver.android.instreamsdk.model.adbreak.SVSAdBreakType;
import com.smartadserver.android.instreamsdk.util.logging.SVSLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Triggers ad calls and ad break plays as soon as cue points are reached.<br/>
 * The {@link SVSAdBreakManagerListener} must be used for the SVSAdBreakManager to work.
 */
class SVSAdBreakManager {

	private final static String TAG = SVSAdBreakManager.class.getSimpleName();

	// timer interval for the monitoring task
	final static int TIME_INTERVAL = 250;

	// listener and interactive objects
	private final SVSAdBreakManagerListener adBreakManagerListener;
	private final SVSContentPlayerPlugin contentPlayerPlugin;

	// cuepoints
	private ArrayList<SVSCuePoint> cuePointList;
	private SVSCuePoint nextCuePointToPlay = null;
	/**
	 * -1 until the first selection.
	 */
	private long nextCuePointSelectionTime = -1;

	// internal states
	private boolean contentHasCompleted = false;
	/**
	 * 0 makes the first elapsed time equal to the whole epoch time, so the minimum delay never
	 * blocks the first break.
	 */
	private long lastAdBreakTime = 0;
	private boolean playingAdBreak = false;
	private boolean loadingAdBreak = false;
	private boolean loadingPostRoll = false;
	private boolean prerollPlayed = false;
	private boolean postrollPlayed = false;
	private boolean wasDestroyed = false;

	// contains time interval (for midrolls)
	private long offset = -1;// in milliseconds
	private long interval = -1;// in milliseconds

	// timer and playback time
	private Timer contentMonitoringTimer;
	long playbackTime = 0; // in milliseconds

	// utils
	private long timeUntilNextAdBreak = -1;
	private long minimumTimeBetweenAdBreaks;

	private boolean allowMidrollCall = true;

    /**
     * SVSAdBreakManager constructor
     * @param listener : An implementation of SVSAdBreakManagerListener, to receive event callback.
     * @param playerPlugin : An implementation of SVSContentPlayerPlugin
     */
    SVSAdBreakManager(SVSAdBreakManagerListener listener, SVSContentPlayerPlugin playerPlugin) {
        this.adBreakManagerListener = listener;
        this.contentPlayerPlugin = playerPlugin;
    }

	/**
	 * Called when an ad break has been fully played
	 * @param adBreakType an adBreakType
	 * @param creativeCount creativeCount
	 */
	void onAdBreakComplete(SVSAdBreakType adBreakType, int creativeCount) {
		synchronized (adBreakManagerListener) {
			if (creativeCount > 0) {
				// An empty break does not restart the minimum-delay clock.
				lastAdBreakTime = System.currentTimeMillis();
			}

			// Reselects before the flags are cleared, skipping cue points whose call time has passed.
			selectNextCuePoint(contentPlayerPlugin.getCurrentPosition(), true);
			playingAdBreak = false;
			loadingAdBreak = false;
			if (adBreakType == SVSAdBreakType.POSTROLL) {
				postrollPlayed = true;
			}
		}
	}

	/**
	 * Called when content has completed. Triggers postroll if needed with adBreakManagerListener
	 */
	void notifyContentHasCompleted() {
		// The listener is the shared lock for every state change made by these methods.
		synchronized (adBreakManagerListener) {
			if (!contentHasCompleted && !wasDestroyed) {
				// content has completed, we can trigger postroll if needed and
				// then notify the inStream sdk to stop the timer
				contentHasCompleted = true;
				stopMonitoringContent();
				if (!postrollPlayed && shouldDisplayPostRoll()) {
					// If the postroll was already loaded ahead of time, it is only played.
					if (!loadingPostRoll) {
						triggerAdBreakLoad(SVSAdBreakType.POSTROLL, 0);
					}
					triggerAdBreakPlay(SVSAdBreakType.POSTROLL);
					loadingPostRoll = false; // prevent future calls
					postrollPlayed = true;
				}
			}
		}
	}

	/**
	 * To call when you want the SVSAdBreakManager to be destroyed.
	 */
	public void onDestroy() {
		synchronized (adBreakManagerListener) {
			SVSLog.getSharedInstance().logDebug(TAG, "SVSAdBreakManager onDestroy()");
			// stop timer
			stopMonitoringContent();
			// This flag is never reset, and start() returns early once it is set, so a destroyed
			// manager cannot be restarted.
			wasDestroyed = true;
		}
	}

	/**
	 * Tells whether content has completed
	 * @return a content is completed
	 */
    boolean hasContentCompleted() {
		return contentHasCompleted;
	}

	/**
	 * Selects the next cue point to be played and stores it in nextCuePointToPlay. To get it, please use {@link #getNextCuePointToPlay()}.<br/>
	 * Note that if no cue points are found, nextCuePointToPlay is set to null.
	 * @param contentPosition contentPosition
	 * @param ignoreAdCallTimeFirst ignoreAdCallTimeFirst
	 */
	private void selectNextCuePoint(long contentPosition, boolean ignoreAdCallTimeFirst) {
		synchronized (adBreakManagerListener) {
			nextCuePointToPlay = null;
			// saving the last selection time of cue points
			nextCuePointSelectionTime = contentPosition;

			// if video content with pre-determined cue points
			if (cuePointList != null) {
				for (SVSCuePoint cuePoint : cuePointList) {
					// cuePointList is sorted by Collections.sort, so the first match is the
					// earliest cue point still ahead. With ignoreAdCallTimeFirst, cue points whose
					// call window is already open are skipped, so a break that just ended is not
					// selected again.
					if (cuePoint.getAdBreakTime() >= contentPosition
							// if reset from onAdBreakComplete, ignore cue
							// points whose ad call time has already been
							// reached
							&& (!ignoreAdCallTimeFirst || contentPosition < cuePoint
									.getAdCallTime())) {
						nextCuePointToPlay = cuePoint;
						break;
					}
				}
			}
		}
	}

	/**
	 * To use as a task for the monitoring timer.<br/>
	 * Basically, this task calls {@link #monitorContentPlugin()}.
	 */
	private class MonitoringTask extends TimerTask {

		@Override
		public void run() {
			// Holds the same lock as the player thread's calls, which change the same state.
			synchronized (adBreakManagerListener) {
				monitorContentPlugin();
			}
		}

	}

	/**
	 * Monitor content plugin's state and calls adBreakManagerListener when triggering events.<br/>
	 * Triggering SVSAdBreakManagerListener that will load and display inStream ads as needed.<br/>
	 * Basically, it will compare playbackTime with cuePoints times and trigger ad calls
	 */
	public void monitorContentPlugin() {
		if (wasDestroyed) {
			return; // prevent any further action once destroyed
		}

		// playback time in milliseconds
		long contentPosition = contentPlayerPlugin.getCurrentPosition();
		long contentDuration = contentPlayerPlugin.getContentDuration();

		// updates underlying playback time only if the player is playing, or if
		// player position has reached its duration
		if ((!contentPlayerPlugin.isPlaying()) && (contentPosition < contentDuration || contentDuration == -1)) {
			return;
		}
		// Advances by the fixed tick rather than wall-clock time, so playbackTime is accurate to
		// about 250 ms.
		playbackTime += TIME_INTERVAL;

		// content has ended.
		if (contentDuration > 0 && contentPosition >= contentDuration && nextCuePointToPlay == null) {
			notifyContentHasCompleted();
			return;
		}

		// Checks if seek occurred
		boolean seeking = nextCuePointSelectionTime > contentPosition;

		// checks if seek without previous midroll
		if (contentDuration > 0 && cuePointList != null && seeking && !playingAdBreak) {
			adBreakManagerListener.onAdCallCancelRequested();
			// reset loading bools
			loadingAdBreak = loadingPostRoll = false;

			// selects next cue point
			selectNextCuePoint(contentPosition, false);
		}

		// computing last time difference to pass it to the listener
		long lastMidrollTimeDifferenceInMillis = (System.currentTimeMillis() - lastAdBreakTime);

		// playing custom ad rules
		if (contentDuration > 0) {
			// should display mid-roll?
			if (nextCuePointToPlay != null && shouldDisplayMidRoll() == true) {
				// logic for timer cue points or ad rules

				long adBreakDuration = Math.max(
						nextCuePointToPlay.getAdBreakTime() - contentPosition, 0L);

				boolean adBreakReached = false;
				if (adBreakDuration == 0) {
					adBreakReached = true;
				}

				// if ad call is not already triggered
				if (loadingAdBreak == false) {
					// launch the ad call request
					long remainingPlayTime = Math.max(0, nextCuePointToPlay.getAdBreakTime()
							- contentPosition);
					long estimatedAdBreakTimeDistance = lastMidrollTimeDifferenceInMillis + remainingPlayTime;
					if (contentPosition > nextCuePointToPlay.getAdCallTime()) {
						// Clean up the next cue point.
						if (estimatedAdBreakTimeDistance < minimumTimeBetweenAdBreaks) {
							SVSLog.getSharedInstance().logDebug(
									TAG,
									"minimumTimeBetweenAdBreaks not reached -> Discard next cue point:" + nextCuePointToPlay);
							nextCuePointToPlay = null;
							selectNextCuePoint(contentPosition, false);
						} else {
							triggerAdBreakLoad(SVSAdBreakType.MIDROLL, adBreakDuration);
						}
					}
				}

				// Check is it too early to display a midroll.
				long deltaWithLastMidroll = System.currentTimeMillis() - lastAdBreakTime;
				// Strict comparison: a gap exactly equal to the minimum is still too early.
				boolean delta
                        = deltaWithLastMidroll > minimumTimeBetweenAdBreaks;

				// if we have reached the ad break triggering...
				if (adBreakReached && loadingAdBreak && (!playingAdBreak)) {
					if (delta) {
						// the ad is loaded, lets start the mid-roll
						triggerAdBreakPlay(SVSAdBreakType.MIDROLL);
					} else {
						// Clean up the next cue point because it's too early for
						// a midroll.
						adBreakManagerListener.onAdCallCancelRequested();
						loadingPostRoll = false;
						loadingAdBreak = false;

						// check against next cue points
						selectNextCuePoint(contentPosition, false);
					}
				}
			}

			// checks for postroll
			if (!postrollPlayed && shouldDisplayPostRoll() && nextCuePointToPlay == null) {
				// calculating start time
				long adCallStartTime = (contentDuration) - adBreakManagerListener
						.getAdBreakRequestAnticipationTime();

				// load the postroll once its ad call time is reached
				if (!loadingPostRoll && contentPosition >= adCallStartTime) {
					// computing postroll offset
					long postRollOffset = Math.max(((contentDuration - contentPosition)), 0);
					// triggers the load process
					triggerAdBreakLoad(SVSAdBreakType.POSTROLL, postRollOffset);

					loadingPostRoll = true;
				}
			}
		} else {
			// content without known duration: midrolls are triggered at
			// regular intervals after the offset

			// managing midroll
			if (shouldDisplayMidRoll() == true) {
				// a zero offset means the first ad break happens after one interval
				if (offset == 0) {
					offset = interval;
				}

				// time elapsed since the previous ad break slot (or since the
				// start of playback when the offset is not reached yet)
				long projectedTime = -1;
				long nextSlotTime = offset;

				if (playbackTime >= offset) {
					// Live content counts slots from the offset, one interval apart. Example:
					// offset 30000, interval 60000, playbackTime 100000 gives (100000 - 30000) %
					// 60000 = 10000, so the next break is 50000 ms away. interval must be non-zero
					// here, since a long modulo by zero throws ArithmeticException.
					projectedTime = ((playbackTime - offset) % interval);
					nextSlotTime = interval;
				} else {
					projectedTime = playbackTime;
				}
				// computing adBreakDuration
				long adBreakDuration = nextSlotTime - projectedTime;

				// The countdown only grows when playback has passed into a new slot, so the ad
				// call is re-armed once per slot.
				if (timeUntilNextAdBreak != -1 && adBreakDuration > timeUntilNextAdBreak) {
					allowMidrollCall = true;
				}
				timeUntilNextAdBreak = adBreakDuration;

				// Loads when the break is within the anticipation time plus one tick. Example:
				// anticipation 5000 and 5200 ms left gives 200 <= 250, so the load fires on this
				// tick and not the next.
				if (((adBreakDuration
						- adBreakManagerListener.getAdBreakRequestAnticipationTime()) <= TIME_INTERVAL)
						&& allowMidrollCall) {
					allowMidrollCall = false;
					// Estimates the gap between breaks as it will be when this break starts, not
					// as it is now.
					if ((lastMidrollTimeDifferenceInMillis + (adBreakDuration)) > minimumTimeBetweenAdBreaks) {
						triggerAdBreakLoad(SVSAdBreakType.MIDROLL, adBreakDuration);
					} else {
						SVSLog.getSharedInstance().logDebug(
								TAG,
								"minimumTimeBetweenAdBreaks not reached -> Discard next interval ad break");
					}
				}

				// if ad break is reached...
				if ((adBreakDuration <= TIME_INTERVAL) && loadingAdBreak
						&& (!playingAdBreak)) {
					triggerAdBreakPlay(SVSAdBreakType.MIDROLL);
				}
			}
		}
	}

	// Resets states, generates cue points from the current ad rule and handles the preroll
	void start() {
		synchronized (adBreakManagerListener) {
			if (wasDestroyed) {
				return;
			}

			// initialization of the inStreamSDK booleans and times
			lastAdBreakTime = 0;
			contentHasCompleted = false;
			playingAdBreak = false;
			loadingAdBreak = false;
			loadingPostRoll = false;
			prerollPlayed = false;
			postrollPlayed = false;
			offset = -1;
			interval = -1;
			playbackTime = 0;
			cuePointList = new ArrayList<>();

            long contentDuration = contentPlayerPlugin.getContentDuration();

			SVSAdRule selectedAdRule = adBreakManagerListener.getCurrentAdRule();
			if (selectedAdRule != null) {
				// filling information about midroll
				SVSAdRuleData[] adRuleDatas = selectedAdRule.getAdRuleDatas();
				if (adRuleDatas != null) {

					for (SVSAdRuleData ruleData : adRuleDatas) {
						SVSAdBreakType ruleType = ruleData.getType();

						if (ruleType == SVSAdBreakType.MIDROLL || ruleType == SVSAdBreakType.OVERLAY) {
							// A duration of -1 marks live content. The last MIDROLL or OVERLAY
							// rule read sets offset and interval.
							if (contentDuration == -1) {
								// live streaming
								offset = ruleData.getOffset();
								interval = ruleData.getInterval();
							} else {

								// computing cue point list
								long[] absoluteTimes = ruleData.getAbsoluteTimes(contentDuration);
								for (int x = 0; x < absoluteTimes.length; x++) {
									// The ad call time is the break time minus the anticipation,
									// clamped at 0. Example: a break at 3000 with anticipation
									// 5000 is called at 0.
									SVSCuePoint cuePoint = new SVSCuePoint(Math.max(0,
											absoluteTimes[x]
													- adBreakManagerListener.getAdBreakRequestAnticipationTime()),
											absoluteTimes[x]);
									cuePointList.add(cuePoint);
								}
								Collections.sort(cuePointList);
							}
						}
					}
				}
				// Called even when the list is empty, which happens for live content.
				adBreakManagerListener.onCuePointsGenerated(cuePointList);

				// Keeps its previous value when there is no ad rule.
				minimumTimeBetweenAdBreaks = selectedAdRule.getMinimumDelayBetweenAdBreaks();
			}

			// managing preroll
			if (shouldDisplayPreRoll() && !prerollPlayed) {
				triggerAdBreakLoad(SVSAdBreakType.PREROLL, 0);

				triggerAdBreakPlay(SVSAdBreakType.PREROLL);

				prerollPlayed = true;
			} else {
				// With no preroll, content starts immediately.
				adBreakManagerListener.onStartContentPlayerRequested(SVSAdBreakType.PREROLL);
			}
		}
	}

	/**
	 * Tells if a pre-roll ad should be displayed
	 */
	private boolean shouldDisplayPreRoll() {
		SVSAdRule selectedAdRule = adBreakManagerListener.getCurrentAdRule();
		if (selectedAdRule != null && selectedAdRule.hasAdBreak(SVSAdBreakType.PREROLL)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Tells if a mid-roll ad should be displayed
	 */
	private boolean shouldDisplayMidRoll() {
		SVSAdRule selectedAdRule = adBreakManagerListener.getCurrentAdRule();
		if (selectedAdRule != null && selectedAdRule.hasAdBreak(SVSAdBreakType.MIDROLL)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Tells if a post-roll ad should be displayed
	 */
	private boolean shouldDisplayPostRoll() {
		SVSAdRule selectedAdRule = adBreakManagerListener.getCurrentAdRule();
		if (selectedAdRule != null && selectedAdRule.hasAdBreak(SVSAdBreakType.POSTROLL)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Triggers ad break load process. Should be called just before the cuePoint is reached
	 * @param adBreakType The type of the ad break
	 * @param adBreakDuration The delay (in milliseconds) between now and when the ad break should start
	 */
	private void triggerAdBreakLoad(SVSAdBreakType adBreakType, long adBreakDuration) {
		synchronized (adBreakManagerListener) {
			SVSLog.getSharedInstance().logDebug(TAG, "triggerAdBreakLOAD : " + adBreakType);
			if (wasDestroyed == false) {
				loadingAdBreak = true;

				adBreakManagerListener.onAdCallRequested(adBreakType, adBreakDuration);
			}
		}
	}

	/**
	 * Triggers ad break play process.
	 * @param adBreakType The type of the ad break
	 */
	private void triggerAdBreakPlay(SVSAdBreakType adBreakType) {
		synchronized (adBreakManagerListener) {
			SVSLog.getSharedInstance().logDebug(TAG, "triggerAdBreakPLAY : " + adBreakType);
			if (wasDestroyed == false) {
				adBreakManagerListener.onAdBreakPlayRequested(adBreakType);
				playingAdBreak = true;
			}
		}
	}

	/**
	 * Starts Content monitoring.<br/>
	 * Selects the next cue point and starts a timer with {@link #TIME_INTERVAL} interval.<br/>
	 */
	void startMonitoringContent() {
		synchronized (adBreakManagerListener) {
			if (contentMonitoringTimer == null) {
				SVSLog.getSharedInstance().logDebug(TAG, "START monitoring content");
				contentMonitoringTimer = new Timer();
				TimerTask timerTask = new MonitoringTask();
				// calls for a cue point selection
				selectNextCuePoint(contentPlayerPlugin.getCurrentPosition(), false);
				contentMonitoringTimer.schedule(timerTask, 0, TIME_INTERVAL);
			}
		}
	}

	/**
	 * Stops Content monitoring.<br/>
	 * Cancels the monitoring {@link Timer}.<br/>
	 */
	void stopMonitoringContent() {
		synchronized (adBreakManagerListener) {
			if (contentMonitoringTimer != null) {
				SVSLog.getSharedInstance().logDebug(TAG, "STOP monitoring content");
				contentMonitoringTimer.cancel();
				// A cancelled java.util.Timer cannot be rescheduled, so it is nulled to let
				// startMonitoringContent create a new one.
				contentMonitoringTimer = null;
			}
		}
	}

	public SVSCuePoint getNextCuePointToPlay() {
		return nextCuePointToPlay;
	}
}
