/*
 * Base class for fragments whose host must be a BaseActivity. onAttach stores the host in activity
 * or throws. onCreateView inflates the layout named by getLayoutResource and binds its annotated
 * views with ButterKnife.
 */
package com.jalvelix.douyuba.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment{
    protected BaseActivity activity;
    private View rootView;
    @Override
    public void onAttach(Context context) {
        // Any other kind of host fails attachment with a RuntimeException before the framework's
        // onAttach runs.
        if(context instanceof  BaseActivity){
            activity=(BaseActivity)context;
        }else{
            throw new RuntimeException(context.toString()
                    + " must implement ABC_Listener");
        }
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResource(), container,false);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    public abstract int getLayoutResource();
}
