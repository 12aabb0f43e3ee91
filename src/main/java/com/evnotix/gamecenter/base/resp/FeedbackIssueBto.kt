/*
 * Plain holder for one feedback issue's id, content and isSelect value.
 */
package com.evnotix.gamecenter.base.resp

class FeedbackIssueBto(
    var id : Int = 0,
    var content : String? = null,
    var isSelect : Int = 0
)
