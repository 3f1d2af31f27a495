/*
 * Abstract database type whose downloadDao gives access to download records. A single shared
 * instance, stored in Download.db, is built from the application context on the first getDatabase
 * call.
 */
package com.jalrerio.download

import i0.A_2
import java.util.concurrent.TimeUnit
import org.cocos2dx.lib.Cocos2dxActivity
import dao.DownloadDao
import v3.D_2

abstract class DownloadDB : A_2() {
    abstract fun downloadDao(): DownloadDao

    companion object {
        @Volatile
        @JvmField
        var instance: DownloadDB? = null

        /**
         * 获取数据库类的单例对象，使用懒汉模式
         */
        @JvmStatic
        @Synchronized
        fun getDatabase(): DownloadDB {
            // @Synchronized covers the whole method, so only one thread can build the instance,
            // and every later call returns the cached one.
            if (instance == null) {
                //通过databaseBuilder构造数据库
                val builder = D_2.c(
                    Cocos2dxActivity.getContext()
                        .applicationContext, DownloadDB::class.java, "Download.db"
                )
                // 自动关闭超时：5 秒
                val unit = TimeUnit.SECONDS
                // Both fields must be set before b() builds the instance, because the instance is
                // cached and never rebuilt here.
                builder.k = 5L
                builder.l_3 = unit
                instance = builder.b() as DownloadDB
            }
            return instance!!
        }
    }

}
