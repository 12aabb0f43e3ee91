/*
 * Cube listener extension that receives the search card the user selected.
 */
package search;

import cubedata.CubeListener;

public interface SearchItemListener extends CubeListener {
    void onSearchSelected(SearchCardInfo searchCardInfo);
}
