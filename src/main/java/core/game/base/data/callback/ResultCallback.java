package core.game.base.data.callback;

import common.app.core.data.Resource;

/** The result of a request of the other version's view models, and the time its loading began. */
public interface ResultCallback<T> {
    void onResult(Resource<T> data);

    void onProgress(long progress);
}
