/*
 * Serves as the one click listener for the control screen's buttons. It switches on the clicked
 * view id and calls the matching IRCtrlMainActivity method. The cases cover the two title buttons,
 * five mode images, five text menu items, the voice button and the timer image.
 */
package com.dalveria.ir.activity;

import android.view.View;

import com.js.ac_orient.R;

/**
 * IRCtrlMainActivity：OnClickListener
 */
final class MainMenuClickListener implements View.OnClickListener {
    final IRCtrlMainActivity activity;

    MainMenuClickListener(IRCtrlMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // An id not listed here is ignored. Each case returns at once, so exactly one activity
        // method runs per click.
        switch (v.getId()) {
            default:
                return;
            case R.id.LeftButton:
                activity.closeScreen();
                return;
            case R.id.RightButton:
                activity.resetAndSend();
                return;
            case R.id.im_menu1:
                activity.setAutoMode();
                return;
            case R.id.im_menu2:
                activity.setCoolMode();
                return;
            case R.id.im_menu3:
                activity.setDryMode();
                return;
            case R.id.im_menu4:
                activity.setHeatMode();
                return;
            case R.id.im_menu5:
                activity.setFanMode();
                return;
            case R.id.tvIRMenu1:
                activity.toggleEco();
                return;
            case R.id.tvIRMenu2:
                activity.toggleForce();
                return;
            case R.id.tvIRMenu3:
                activity.toggleFrameS();
                return;
            case R.id.tvIRMenu4:
                activity.showWindDirectionDialog();
                return;
            case R.id.tvIRMenu5:
                activity.showMoreFunctionDialog();
                return;
            case R.id.btnVoice:
                activity.checkLoginThenListen();
                return;
            case R.id.im_menu_timer:
                activity.switchToTimer();
                return;
        }
    }
}
