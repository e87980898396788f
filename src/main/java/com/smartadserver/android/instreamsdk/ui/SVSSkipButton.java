package com.smartadserver.android.instreamsdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.smartadserver.android.coresdk.util.SCSUtil;
import com.smartadserver.android.instreamsdk.R;
import com.smartadserver.android.instreamsdk.model.skipstatus.SVSSkipStatus;

/**
 * <p>
 * Class implementing a skip button in the Video SDK UI.
 * This button is equipped with its rendering and state logic, but has not business logic in itself:
 * Each time you want to show or update it, just call the corresponding method.
 * </p>
 * <p>To know if this skip button is clickable or not, in the default implementation, just check the state of its <i>enabled</i> property.</p>
 * <p>However, if your skip button implementation relies on a custom or non built-in button, then you must override {@link #isEnabled()} to match
 * this behavior. In other words, if a {@link SVSSkipButton} implementation class A is derived from a built-in button class B, then A must at least implement
 * {@link #isEnabled()} to reflect its enabled state: {@link #isEnabled()} must return true whenever the skip is clickable
 * and false otherwise.</p>
 */
public class SVSSkipButton extends Button {

    //region Constants

    /**
     * Default Skip value
     */
    private static final String DEFAULT_SKIP_VALUE = "Skip";

    //endregion

    //region -------------------- Properties --------------------

    /**
     * The Context in which this skip button is running.
     */
    private Context context;

    /**
     * The duration to wait before showing the skip button
     */
    private long delay = -1;

    /**
     * The state flag for this skip button: is it visible or not
     */
    private boolean show = false;

    /**
     * Whether the countdown before skip is displayed or not
     */
    private boolean enableSkipCountdown;

    //endregion

    //region -------------------- Initialization --------------------

    /**
     * Creates a SVSSkipButton instance with the given context.
     *
     * @param context the Context in which the SVSSkipButton is running.
     */
    public SVSSkipButton(Context context) {
        // All three constructors end in initialize(), so a button created from XML starts in the
        // same state as one created in code.
        super(context);
        initialize(context);
    }

    /**
     * Creates a SVSSkipButton instance with the given context and AttributeSet.
     *
     * @param context the Context in which the SVSSkipButton is running
     * @param attrs   the AttributeSet
     */
    public SVSSkipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    /**
     * Creates a SVSSkipButton instance with the given context, AttributeSet and style definition.
     *
     * @param context  the Context in which the SVSSkipButton is running
     * @param attrs    the AttributeSet
     * @param defStyle an integer value representing the style definition.
     */
    public SVSSkipButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    /**
     * Initialization routine
     *
     * @param context the Context in which the SVSSkipButton is running.
     */
    private void initialize(Context context) {
        this.context = context;
        // The countdown is on by default and can be changed with setEnableSkipCountdown.
        enableSkipCountdown = true;
        // initial state
        reset();
    }

    //endregion

    //region -------------------- Business Logic Methods --------------------

    /**
     * Should be called to prepare the skip button for display, based on a given SVSSkipStatus.
     *
     * @param skipStatus the {@link SVSSkipStatus} describing specific settings for that skip button.
     */
    public void show(SVSSkipStatus skipStatus) {
        // disable all
        this.setEnabled(false);

        // A null status means the button is not shown and has zero delay, so the next update
        // enables skip at once while the button stays hidden.
        if (skipStatus != null) {
            // show and delay are set at once on the calling thread, while the view changes below
            // are posted.
            show = skipStatus.isSkippable();
            delay = skipStatus.getDelay();
        } else {
            show = false;
            delay = 0;
        }

        // hide view
        SCSUtil.getMainLooperHandler().post(new Runnable() {
            // View changes are posted to the main looper, so this method may be called from any
            // thread. They run after any updates already queued.
            @Override
            public void run() {
                setText("");
                setVisibility(View.GONE);
            }
        });
    }

    /**
     * Should be called to reset the skip button. See the {@link #show(SVSSkipStatus)} method above for more information.
     */
    public void reset() {
        // show is cleared on the calling thread, as show() sets it, so a show() call made before
        // the runnable below runs keeps its value.
        show = false;
        // hide button and prevent from being clicked (since the button is reset for next ad)
        SCSUtil.getMainLooperHandler().post(new Runnable() {
            @Override
            public void run() {
                setText("");
                setVisibility(View.GONE);
                setEnabled(false);
            }
        });
    }

    /**
     * Should be called each time the status message has to be displayed
     *
     * @param currentTime the current time in the player, used to determine when to show the skip button
     * @param duration    the duration of the video
     */
    public void update(final long currentTime, long duration) {

        // Once enabled, updates are no-ops and the countdown stops. setEnabled(true) is posted, so
        // several updates may queue enableSkip before it takes effect. The check inside enableSkip
        // skips the repeats.
        if (isEnabled()) {
            return;
        }

        // Times are in milliseconds: a delay of 5000 at currentTime 1200 leaves 3800 before skip.
        long timeBeforeDisplay = delay - currentTime;
        if (timeBeforeDisplay <= 0) {
            enableSkip();
            // The view id follows the state: the skip button id once skippable, the countdown
            // label id while waiting. The id is set on the calling thread, not posted.
            setId(R.id.svs_adplayerview_skip_button);
        } else if (enableSkipCountdown) {
            updateCountdownText(timeBeforeDisplay);
            setId(R.id.svs_adplayerview_skip_countdown_label);
        } else {
            // With the countdown disabled the text is cleared while waiting, and visibility is
            // left as it is.
            SCSUtil.getMainLooperHandler().post(new Runnable() {
                @Override
                public void run() {setText("");}
            });
        }

    }

    /**
     * Helper method called from {@link #update(long, long)} to enable the skip button when the countdown time has elapsed
     */
    private void enableSkip() {
        SCSUtil.getMainLooperHandler().post(new Runnable() {
            @Override
            public void run() {
                // Does nothing if already enabled
                if (isEnabled()) {
                    return;
                }

                // set localized text for skip button
                String skipLabelText = context.getString(R.string.svs_ui_skip_button);
                // An empty localized string falls back to "Skip", so the button never shows a
                // blank label.
                if (skipLabelText.isEmpty()) {
                    skipLabelText = DEFAULT_SKIP_VALUE;
                }
                setText(skipLabelText);

                // show
                if (show) {
                    // If show is false, the button is enabled but stays hidden.
                    setVisibility(View.VISIBLE);
                }
                setEnabled(true);
            }
        });
    }

    /**
     * Helper method called by {@link #update(long, long)} to update the skip button countdown.
     *
     * @param timeBeforeDisplay the remaining time in the countdown (milliseconds).
     */
    private void updateCountdownText(final long timeBeforeDisplay) {
        SCSUtil.getMainLooperHandler().post(new Runnable() {
            @Override
            public void run() {
                // build countdown time and set localized text
                String countdownTimeLabel = String.valueOf(timeBeforeDisplay / 1000 + 1);
                // The label is timeBeforeDisplay / 1000 + 1, so it never reads 0: 3800 ms gives 4,
                // 999 ms gives 1, and exactly 3000 ms also gives 4.
                setText(context.getString(R.string.svs_ui_skip_countdown_message, countdownTimeLabel));

                // show
                if (show) {
                    // The countdown becomes visible only when the last status was skippable.
                    setVisibility(View.VISIBLE);
                }
            }
        });
    }

    //endregion

    //region -------------------- Getters and Setters --------------------

    /**
     * @return Whether the skip message countdown is enabled or not.
     */
    public boolean isEnableSkipCountdown() {
        return enableSkipCountdown;
    }

    /**
     * Enables and disable the skip message countdown. When <code>true</code> (which is default)
     * the SVSSkipButton displays the remaining time before skip; When <code>false</code>, no text
     * is displayed until the skip button becomes available.
     *
     * @param enableSkipCountdown <code>true</code> if you want to show a skip message countdown,
     *                            <code>false</code> otherwise
     */
    public void setEnableSkipCountdown(boolean enableSkipCountdown) {
        // The new value is read on the next update() call. Text already shown is not changed.
        this.enableSkipCountdown = enableSkipCountdown;
    }

    //endregion
}
