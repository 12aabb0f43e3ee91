package app.assembly;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * A page shown inside a host screen: builds its view once (createView) and refreshes its rows on
 * demand; the host adds getView() to its layout.
 */
public abstract class BasePageView extends AssemblyBasePresenter {
    private View view;

    public BasePageView(FragmentActivity activity) {
        super(activity);
    }

    public abstract View createView();

    public View getView() {
        if (view == null) {
            view = createView();
        }
        return view;
    }

    public void refreshData(String text) {
    }
}
