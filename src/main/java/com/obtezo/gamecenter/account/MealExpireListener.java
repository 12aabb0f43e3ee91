/*
 * Single-method callback that receives a MealExpire object from whoever notifies it.
 */
package com.obtezo.gamecenter.account;

import com.ixvirex.unionvipfusionclientlib.data.MealExpire;

public interface MealExpireListener {

    void onMealExpire(MealExpire mealExpire);
}
