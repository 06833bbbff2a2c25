/*
 * Hosts four tab screens in one container and switches among them by showing one fragment and
 * hiding the rest. Each tab view's click runs showTab with its index, and onCreate opens tab 0. A
 * fragment is added on its first visit and afterwards only hidden, so its state survives tab
 * switches.
 */
package com.fenvidor.erhrth.phoneban;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.fenvidor.erhrth.phoneban.fragment.MainFragment;
import com.fenvidor.erhrth.phoneban.fragment.Mian3Fragment;
import com.fenvidor.erhrth.phoneban.fragment.MineFragment;
import com.fenvidor.erhrth.phoneban.fragment.Tab2MainFragment;

public class MainActivity extends FragmentActivity {

    /**
     * Tab view ids; position i here must match the fragment at position i in fragments.
     */
    private static final int[] TABS = {R.id.tab_home, R.id.tab_doc, R.id.tab_video, R.id.tab_mine};

    private final Fragment[] fragments = {new MainFragment(), new Tab2MainFragment(), new Mian3Fragment(), new MineFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int i = 0; i < TABS.length; i++) {
            final int index = i;
            // The loop variable is copied into index because the lambda needs an effectively final
            // value.
            findViewById(TABS[i]).setOnClickListener(v -> showTab(index));
        }
        showTab(0);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                if (!fragments[i].isAdded()) transaction.add(R.id.content, fragments[i]);
                transaction.show(fragments[i]);
            } else if (fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
        }
        // commitNow applies the switch before returning, so the chosen fragment is visible as soon
        // as the click handler ends.
        transaction.commitNow();
    }
}
