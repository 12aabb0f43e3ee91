package com.obtezo.gamecenter.network.data;

import java.io.Serializable;

/**
 * 专题的通用item bean
 */
public interface CommonAssemblyItemBean extends Serializable {

}
