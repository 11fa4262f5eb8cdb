/*
 * Fragment base whose launch helpers start activities through the host activity, so a result goes
 * to that activity's onActivityResult rather than to this fragment, and which require the host to
 * be a TActivity.
 */
package com.quariria.base.common;

import android.content.Intent;

import androidx.fragment.app.Fragment;

public class TFragment extends Fragment {


    protected void startActivity(Class<?> clazz) {
        if (getActivity() instanceof TActivity) {
            Intent intent = new Intent(getActivity(), clazz);
            getActivity().startActivity(intent);
        } else {
            // Reached when the fragment is detached and getActivity() is null, or when the host
            // activity is not a TActivity.
            throw new IllegalArgumentException("Your Activity must extends AppActivity");
        }
    }

    protected void startActivityForResult(Class<?> clazz, int requestCode) {
        if (getActivity() instanceof TActivity) {
            Intent intent = new Intent(getActivity(), clazz);
            getActivity().startActivityForResult(intent, requestCode);
        } else {
            throw new IllegalArgumentException("Your Activity must extends AppActivity");
        }
    }


}
