// Stand-in for Moxy's MvpAppCompatFragment (androidx): creates and binds the fragment's presenters in
// onCreate, attaches the fragment to them from onStart to onStop, and destroys them when the
// fragment goes for good (its activity finishes, or it is destroyed without its state saved).
// A fragment recreated from saved state gets the same presenters back.
package com.arellomobile.mvp;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class MvpAppCompatFragment extends Fragment {
    private final MvpDelegate<MvpAppCompatFragment> mMvpDelegate = new MvpDelegate<>(this);
    private boolean mIsStateSaved;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMvpDelegate.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsStateSaved = false;
        mMvpDelegate.onAttach();
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsStateSaved = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mIsStateSaved = true;
        mMvpDelegate.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        mMvpDelegate.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMvpDelegate.onDetach();
        if (!mIsStateSaved || (getActivity() != null && getActivity().isFinishing())) {
            mMvpDelegate.onDestroy();
        }
    }
}
