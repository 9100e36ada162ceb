/*
 * Sets activity_main as the content view. On a first creation it passes a new MainFragment with
 * the container id to g and then calls d.
 */
package com.velbezo;

import app.podcast.ui.main.MainFragment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A non-null bundle means the activity is being recreated, so this block is skipped and no
        // second MainFragment is built.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().a();
            // A fresh MainFragment is built only when savedInstanceState is null.
            MainFragment mainFragment = new MainFragment();
            fragmentTransaction.g(R.id.container,mainFragment,null);
            fragmentTransaction.d();
        }
    }

}
