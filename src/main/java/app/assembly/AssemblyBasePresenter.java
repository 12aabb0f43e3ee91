/*
 * Holds the state shared by assembly page presenters: the host activity, which clearActivity sets
 * to null, a scene list that subclasses fill in, and a compact-mode flag.
 */
package app.assembly;

import androidx.fragment.app.FragmentActivity;

import com.obtezo.gamecenter.network.request.SceneInfo;

import java.util.ArrayList;

public abstract class AssemblyBasePresenter {
    public FragmentActivity activity;
    public ArrayList<SceneInfo> sceneInfos = new ArrayList<>();
    public boolean compactMode = false;

    public AssemblyBasePresenter(FragmentActivity activity) {
        this.activity = activity;
    }

    public void clearActivity() {
        if (activity != null) {
            activity = null;
        }
    }
}
