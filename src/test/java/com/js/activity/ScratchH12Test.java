package com.js.activity;

import android.content.Intent;
import android.widget.TextView;
import com.js.ac_orient.AppHost;
import com.js.ac_orient.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TabActivityShadows.Tabs.class, TabActivityShadows.Host.class, TabActivityShadows.Embedded.class, ShadowSlidingViewAnimator.class})
public class ScratchH12Test {
    @Test
    public void tabs() {
        AppHost host = new AppHost();
        android.app.TabActivity r = (android.app.TabActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), ElectRecordActivity.class), -1);
        host.run(200);
        System.out.println("DBG0 " + r.getTabHost().getCurrentTabTag() + " view=" + r.getTabHost().getCurrentView() + " act=" + r.getLocalActivityManager().getCurrentActivity() + " tabs=" + r.getTabWidget().getTabCount());
        System.out.println("DBG1 " + ((TextView) r.findViewById(R.id.day_message)).getText());
        r.findViewById(R.id.right_img).performClick();
        host.run(500);
        System.out.println("DBG2 " + ((TextView) r.findViewById(R.id.day_message)).getText());
        r.getTabHost().setCurrentTabByTag("total");
        host.run(200);
        System.out.println("DBG3 " + r.getLocalActivityManager().getCurrentActivity());
        r.getLocalActivityManager().getCurrentActivity().findViewById(R.id.edit).performClick();
        host.run(200);
        System.out.println("DBG4 " + host.current());
    }
}
