/*
 * Stores and checks a teen-mode lock kept in SelectModeManager: a question and answer saved
 * Base64-encoded, plus a password saved as given. Each public method hands a block to request
 * together with one private MutableLiveData, and the UI observes the matching read-only LiveData.
 * A forgotten password is recovered by calling getTeenModeQuestion to show the saved question,
 * then resetTeenModePassword with the answer. Mismatches come back as a negative errorCode, while
 * missing question or password data is thrown as RuntimeException.
 */
package com.obtezo.gamecenter.module.teenmode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obtezo.gamecenter.network.base.BaseResult
import com.obtezo.gamecenter.network.base.BaseViewModel
import com.obtezo.gamecenter.network.request.CheckTeenModePasswordReq
import com.obtezo.gamecenter.network.request.GetTeenModeQuestionReq
import com.obtezo.gamecenter.network.request.ResetTeenModePasswordReq
import com.obtezo.gamecenter.network.request.StartTeenModeReq
import com.obtezo.gamecenter.network.response.CheckTeenModePasswordResp
import com.obtezo.gamecenter.network.response.GetTeenModeQuestionResp
import com.obtezo.gamecenter.network.response.ResetTeenModePasswordResp
import com.obtezo.gamecenter.network.response.StartTeenModeResp
import com.obtezo.gamecenter.utils.Base64StringUtils
import com.obtezo.gamecenter.utils.SelectModeManager

class TeenModeViewModel: BaseViewModel() {

    /**
     * Each private MutableLiveData is written only through request and exposed as the read-only
     * property on the next line.
     */
    private val startModeLiveData = MutableLiveData<BaseResult<StartTeenModeResp>>()
    val startModeResult: LiveData<BaseResult<StartTeenModeResp>> = startModeLiveData
    private val checkPasswordLiveData = MutableLiveData<BaseResult<CheckTeenModePasswordResp>>()
    val checkPasswordResult: LiveData<BaseResult<CheckTeenModePasswordResp>> = checkPasswordLiveData
    private val questionLiveData = MutableLiveData<BaseResult<GetTeenModeQuestionResp>>()
    val questionResult: LiveData<BaseResult<GetTeenModeQuestionResp>> = questionLiveData
    private val resetPasswordLiveData = MutableLiveData<BaseResult<ResetTeenModePasswordResp>>()
    val resetPasswordResult: LiveData<BaseResult<ResetTeenModePasswordResp>> = resetPasswordLiveData
    var questionText = MutableLiveData<String>()
    var questionList = MutableLiveData<List<String>>()
    var answerText = MutableLiveData<String>()


    // 是否开启青少年，需要密码
    fun startOrQuitTeenMode(req: StartTeenModeReq) {

        request({
            val resp = StartTeenModeResp()
            // Becomes the response errorCode: 0 on success, -1 when the closing password does not
            // match.
            var pwd = 0
            // Only isOpen == 1 opens the mode; any other value takes the closing path.
            if (req.isOpen == 1) {
                // Incomplete input is silently ignored and still reported as success
                if(!req.problem.isNullOrEmpty() && !req.answer.isNullOrEmpty() && !req.secret.isNullOrEmpty()) {
                    SelectModeManager.saveTeenMode(
                        Base64StringUtils.encodeBase64(req.problem!!),
                        Base64StringUtils.encodeBase64(req.answer!!),
                        req.secret!!
                    )
                }

            } else {
                val password = req.secret
                // Compared as plain strings, because the password is saved without encoding.
                if (password == SelectModeManager.getTeenPassword()) {
                    SelectModeManager.clearTeenMode()
                } else {
                    // The mode stays on and nothing stored is changed.
                    pwd = -1
                }
            }
            resp.errorCode = pwd
            return@request resp
        }, startModeLiveData)
    }

    // 重置密码
    fun resetTeenModePassword(req: ResetTeenModePasswordReq) {
        request({
            val resp = ResetTeenModePasswordResp()
            var pwd = 0
            // -2 when any of the three fields is null or empty, checked before the stored answer
            // is read.
            if(req.problem.isNullOrEmpty() || req.answer.isNullOrEmpty() || req.secret.isNullOrEmpty()) {
                pwd = -2
            } else {
                val answer = SelectModeManager.getTeenAnswer()
                // The answer was stored encoded, so the input is encoded before comparing; the
                // same text always gives the same encoding.
                val encodeAnswer = Base64StringUtils.encodeBase64(req.answer!!)
                if (answer == encodeAnswer) {
                    // Reuses the matching encoded answer, so only the question and password are
                    // replaced.
                    SelectModeManager.saveTeenMode(
                        Base64StringUtils.encodeBase64(req.problem!!),
                        encodeAnswer,
                        req.secret!!
                    )
                } else {
                    pwd = -1
                }
            }
            resp.errorCode = pwd
            return@request resp
        }, resetPasswordLiveData)
    }
    // 获取问题
    fun getTeenModeQuestion(req: GetTeenModeQuestionReq) {
        request({
            val resp = GetTeenModeQuestionResp()
            val question = SelectModeManager.getTeenQuestion()
            // Thrown when no question is stored, for example before the mode was ever opened or
            // after it was cleared.
            if(question.isNullOrEmpty()) {
                throw RuntimeException("Invalid question!")
            } else {
                // Decoded so the caller gets the question text as it was entered.
                resp.problem = Base64StringUtils.decodeBase64(question)
                resp.errorCode = 0
            }
            return@request resp
        }, questionLiveData)
    }
    // 校验密码
    fun checkTeenModePassword(req: CheckTeenModePasswordReq) {
        request({
            val resp = CheckTeenModePasswordResp()
            val password = req.secret
            if(password.isNullOrEmpty()) {
                throw RuntimeException("Invalid password!")
            } else {
                val local = SelectModeManager.getTeenPassword()
                // A wrong password still gives errorCode 0, so callers must read isSame rather
                // than the error code.
                resp.isSame = password == local
                resp.errorCode = 0
            }
            return@request resp
        }, checkPasswordLiveData)
    }
}
