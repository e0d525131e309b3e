/*
 * Routes clicks on MainActivity's buttons to the activity's actions by view id; an id that is not
 * listed does nothing.
 */
package com.js.activity;

import android.view.View;

import com.js.ac_orient.R;

/**
 * Click listener shared by the buttons of MainActivity.
 *
 * Dispatch is done on the id of the clicked view.
 */
final class MainButtonClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View clickedView) {
        // A view is handled only if this listener was set on it and its id appears in one of the
        // cases below.
        switch (clickedView.getId()) {
            case R.id.LeftButton:
                this.activity.closeActivity();
                break;
            case R.id.RightButton:
                this.activity.togglePower();
                break;
            case R.id.tvVoiceControl:
                this.activity.toggleTurbo();
                break;
            // As wired here, tvMakeAnAppointment only redraws the current status, and
            // tvComfortableSleep and tvMoreSettings select the timer-on and timer-off modes.
            case R.id.tvMakeAnAppointment:
                this.activity.refreshStatus();
                break;
            // This calls the same selectTimerOnMode() that LeftMenuTouchListener calls on release.
            case R.id.tvComfortableSleep:
                this.activity.selectTimerOnMode();
                break;
            case R.id.tvMoreSettings:
                this.activity.selectTimerOffMode();
                break;
            // tvQuantityOfElectricity is the id that opens the more-settings screen.
            case R.id.tvQuantityOfElectricity:
                this.activity.openMoreSettings();
                break;
            // im_menu1 to im_menu5 set the auto, cool, dry, heat and fan modes, in that order.
            case R.id.im_menu1:
                this.activity.setModeAuto();
                break;
            case R.id.im_menu2:
                this.activity.setModeCool();
                break;
            case R.id.im_menu3:
                this.activity.setModeDry();
                break;
            case R.id.im_menu4:
                this.activity.setModeHeat();
                break;
            case R.id.im_menu5:
                this.activity.setModeFan();
                break;
            default:
                break;
        }
    }
}
