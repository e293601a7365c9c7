/*
 * Stand-in for ZBLibrary (zuo.biao.library) BaseFragment, which no registry serves.
 * Only the members the app calls.
 */
package zuo.biao.library.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** Fragment base that keeps its hosting activity in context once attached. */
public abstract class BaseFragment extends Fragment {
    /** The activity this fragment is attached to. */
    protected FragmentActivity context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        return null;
    }

    /** Loads this fragment's data; subclasses that fetch data override it. */
    public void initData() {
    }

    /** Whether the fragment is still attached to a live activity. */
    public boolean isAlive() {
        return isAdded() && context != null && !context.isFinishing();
    }

    /** The intent that started the hosting activity. */
    public Intent getIntent() {
        return context.getIntent();
    }
}
