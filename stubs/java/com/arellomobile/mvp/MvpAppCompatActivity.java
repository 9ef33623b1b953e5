// Stand-in for Moxy's MvpAppCompatActivity (androidx): creates and binds the activity's presenters
// in onCreate, attaches the activity to them from onStart to onStop, and destroys them when the
// activity finishes. A recreated activity (configuration change, or destroyed with its state
// saved) gets the same presenters back.
package com.arellomobile.mvp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MvpAppCompatActivity extends AppCompatActivity {
    private final MvpDelegate<MvpAppCompatActivity> mMvpDelegate = new MvpDelegate<>(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMvpDelegate.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mMvpDelegate.onAttach();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mMvpDelegate.onDetach();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMvpDelegate.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMvpDelegate.onDetach();
        if (isFinishing()) {
            mMvpDelegate.onDestroy();
        }
    }
}
