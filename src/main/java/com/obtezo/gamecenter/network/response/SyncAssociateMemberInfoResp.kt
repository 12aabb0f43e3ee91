/*
 * Member sync reply whose token reads data's token, or an empty string when either is null.
 */
package com.obtezo.gamecenter.network.response

class SyncAssociateMemberInfoResp : BaseInfo() {

   var data: Data? = null

  val token: String
    get() = data?.token?:""

  inner class Data {
    var token: String? = null
  }
}
