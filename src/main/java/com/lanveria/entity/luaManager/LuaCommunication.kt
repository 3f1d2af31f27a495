/*
 * Serves calls from Lua script: each method takes a link id and a string parameter, usually JSON,
 * and either answers at once through LuaCallManager.callLua with that id or hands the id to a
 * worker thread, UI runnable or HTTP callback that answers later. Parse failures are caught and
 * printed rather than thrown back, and what still happens afterwards differs by method. One shared
 * instance is created lazily through getInstance.
 */
package com.lanveria.entity.luaManager

import callback.LuaHttpCallback
import app.AppManager
import ui.UiRunnable
import android.os.Build
import android.provider.Settings
import android.util.Log
import com.lanveria.activity.BaseActivity
import com.lanveria.googlePay.GooglePayManager
import com.lanveria.luaCall.LuaCall
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import avatar.AvatarManager
import java.io.File
import device.DeviceInfo
import org.cocos2dx.lib.Cocos2dxActivity
import org.cocos2dx.lib.Cocos2dxHelper
import org.json.JSONException
import org.json.JSONObject
import photo.PhotoPicker
import z1.NetworkUtils
import screen.FilletScreen
import xml.XmlClient
import worker.WorkerThread
import http.HttpUploader

/**
 * @Describe lua 与 java 通信
 */
class LuaCommunication : LuaCall() {

    /**
     * Always sends a reply to Lua with the same link id. The catch sits before callLua, so if a
     * put throws midway, the fields added so far are still sent.
     */
    fun getDeviceInfo(luaLinkId: Int, param: String) {
        var obj = JSONObject()
        try {
            obj.put("IS_DEMO", 0)
            obj.put("IS_DEBUG", 0)
            // Removing digits from th leaves th, and removing d from 7.1.0 leaves 7.1.0, so both
            // values are sent as written.
            obj.put("LANGUAGE", "th".replace(Regex("\\d+"), ""))
            obj.put("VERSION_CODE", 7010000)
            obj.put("VERSION_NAME", "7.1.0".replace("d", ""))
            obj.put("MAC_ADDRESS", DeviceInfo.getMacAddress())
            obj.put("NET_TYPE", NetworkUtils.getNetworkState(BaseActivity.getActivity()))
            obj.put("OS_VERSION", Build.VERSION.RELEASE)
            obj.put("DEVICE_ID", Settings.Secure.getString(BaseActivity.getActivity().getContentResolver(), Settings.Secure.ANDROID_ID))
            obj.put("DEVICE_NAME", Build.MODEL)
            obj.put("LOGIN_VER", 1)
            obj.put("IS_BIND_EMAIL", Cocos2dxHelper.getIntegerForKey("bindedEmail", 0))
            obj.put("PUSH_TOKEN", Cocos2dxHelper.getStringForKey("gcm_registered_id", ""))
            obj.put("SCREEN_ORIENTATION", BaseActivity.getActivity().requestedOrientation)
            // 首次使用前先检测屏幕
            val filletScreen = FilletScreen.getInstance()
            // FilletScreen is a shared instance, and init runs only while initialized is false;
            // this must happen before hasFillet and the fringe fields are read.
            if (!filletScreen.initialized) {
                filletScreen.init()
            }
            val hasFillet = filletScreen.hasFillet
            obj.put("HAS_FRINGE", hasFillet) //是否有刘海屏
            // The fringe side, margin and height keys are present only when hasFillet is true, so
            // the Lua side has to treat them as optional.
            if (hasFillet) {
                obj.put("FRINGE_SIDE", FilletScreen.getInstance().filletSide) //刘海在左还是右
                obj.put("FRINGE_MARGIN", FilletScreen.getInstance().filletSpacing) //刘海与屏幕边间距
                obj.put("FRINGE_HEIGHT", FilletScreen.getInstance().filletHeight) //刘海与屏幕上边间距
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        LuaCallManager.callLua(luaLinkId, obj.toString())
    }

    /**
     * 解析xml 转换json
     * xmlPath：本地 xml 文件路径，xmlUrl：xml 文件地址，结果在子线程中处理后回调 lua
     */
    fun xmlToJson(luaLinkId: Int, param: String) {
        //定义xml模块
        var xmlClient: XmlClient = XmlClient()
        // If param is not JSON or lacks a key, the error is only printed and the worker still
        // starts with whatever was set. xmlPath is assigned first, so a missing xmlUrl still
        // leaves xmlPath filled.
        var xmlJson: JSONObject? = null
        try {
            xmlJson = JSONObject(param)
            xmlClient.xmlPath = xmlJson.getString("xmlPath")
            xmlClient.xmlUrl = xmlJson.getString("xmlUrl")

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The link id travels on the client, so the worker thread answers Lua and this method
        // returns before any result exists.
        xmlClient.linkerId = luaLinkId
        //实例化xml类线程
        var subThread: WorkerThread = WorkerThread(0, xmlClient)
        //启动线程
        subThread.start()
    }


    /**
     * 保存游客绑定邮箱状态
     */
    fun saveGuestBoundEmail(luaLinkId: Int, param: String) {
        // Writes the same bindedEmail key that getDeviceInfo reports as IS_BIND_EMAIL, so later
        // device info replies carry 1. Nothing is sent back to Lua here.
        Cocos2dxHelper.setIntegerForKey("bindedEmail", 1)
    }


    /**
     * 更换头像
     */
    fun changeHeadIcon(luaLinkId: Int, param: String) {
        Log.d("SaveImage", "doPickPhotoFromGallery: params = $param")
        val jsonObject: JSONObject
        try {
            jsonObject = JSONObject(param)
            // Type selects the handler: 0 goes to AvatarManager, 1 to PhotoPicker, and any other
            // value, including a missing Type read as -1, posts a UiRunnable with code 0 to the UI
            // thread. Each handler gets the raw param string, not the parsed object.
            val type = jsonObject.optInt("Type", -1)
            if (type == 0) {
                AvatarManager.getInstance().changeHeadIcon(luaLinkId, param)
            } else if (type == 1) {
                PhotoPicker.changeHeadIcon(luaLinkId, param)
            } else {
                BaseActivity.getActivity().runOnUiThread(
                    UiRunnable(luaLinkId, param, 0))
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }


    fun onEngineLoaded(luaLinkId: Int, param: String) {
        // Order: the flag is set first, then the start dialog is dismissed with the same link id
        // and param, then GooglePayManager.getInstance is called with its result ignored.
        Cocos2dxActivity.isEngineLoaded = true
        disMissStartDialog(luaLinkId, param)
        GooglePayManager.getInstance()
    }

    fun uploadImage(luaLinkId: Int, param: String) {


        try {
            // Url, name and imgPath are all required. A missing key or any other exception is
            // printed, and then no request is made and nothing answers Lua.
            val obj = JSONObject(param)
            val url = obj.getString("Url")
            val paramName = obj.getString("name")
            val filePath = obj.getString("imgPath")
            val file = File(filePath)
            val mediaType = "image/*".toMediaType()
            // 构造 multipart 表单请求体
            val body = MultipartBody.Builder()
            body.setType(MultipartBody.FORM)
            body.addFormDataPart(paramName, file.name, file.asRequestBody(mediaType))
            // The link id is handed to LuaHttpCallback, so any reply to Lua comes from that
            // callback and not from this method.
            HttpUploader.upload(url, body, LuaHttpCallback(luaLinkId, 2))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    companion object {

        @Volatile
        @JvmField
        var instance: LuaCommunication? = null

        @JvmStatic
        fun getInstance(): LuaCommunication {
            // Double-checked locking: the unlocked read skips the lock once the instance exists,
            // and the second check inside the lock stops two threads that both saw null from
            // creating two instances. @Volatile makes the published instance visible across
            // threads.
            if (instance == null) {
                synchronized(LuaCommunication::class.java) {
                    if (instance == null) {
                        instance = LuaCommunication()
                    }
                }
            }
            return instance!!
        }
    }


}
