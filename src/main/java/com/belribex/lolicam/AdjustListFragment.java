package com.belribex.lolicam;

import com.belribex.lolicam.entity.Adjustment;

/**
 * Adjustment panel of the editor. Its list (AdjustListAdapter) comes with the adjust job.
 */
public class AdjustListFragment extends BaseFragment {

    /**
     * Host-side listener; CutpasteActivity$6 implements it.
     */
    public interface AdjustListener {
        void a(int index);

        void a(Adjustment adjustment);
    }
}
