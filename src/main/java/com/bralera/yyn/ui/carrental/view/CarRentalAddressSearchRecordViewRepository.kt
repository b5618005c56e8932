/*
 * Keeps a capped, oldest-first list of address search records in preferences as one string of JSON
 * items joined by SEPARATOR. putItem reads the stored list through getData, drops an equal entry,
 * evicts the oldest when full and appends the new one. It then rewrites the whole string with
 * saveData. clearData stores an empty string, which getData treats as no history.
 */
package com.bralera.yyn.ui.carrental.view

import com.bralera.yyn.prefs.PrefsUtil
import com.google.gson.Gson
import com.bralera.yyn.network.model.CityV2
import com.bralera.yyn.network.model.SiteV2
import com.bralera.yyn.utils.CodeUtil
import debug.log.ErrorLogger

class CarRentalAddressSearchRecordViewRepository {
    companion object {

        private const val SEPARATOR = "---"
        // 最多显示历史搜索记录的个数
        private var maxCount = 8
        private var gson = Gson()

        /**
         * 保存到本地，每次只能全量修改
         */
        private fun saveData(list: MutableList<RecordBean>) {
            // 将数据序列化为String字符串，用特定规则分割，存储到本地
            val sp = StringBuilder()
            // 每一项的key通过split分割
            list.forEachIndexed { index, item ->
                sp.append(CodeUtil.toJson2(item).toString())
                // There is no separator after the last item, so a single record is stored as bare
                // JSON and split yields exactly one piece.
                if (index != list.size - 1) { //  不是最后一项分割
                    sp.append(SEPARATOR)
                }
            }
            PrefsUtil.putString("sp_carrental_history", "key_carrental_address_map_history", sp.toString())
        }

        fun clearData() {
            PrefsUtil.putString("sp_carrental_history", "key_carrental_address_map_history", "")
        }

        /**
         * 从本地获取
         */
        fun getData(): MutableList<RecordBean>? {
            val dataStr = PrefsUtil.getString("sp_carrental_history", "key_carrental_address_map_history", "")
            if (!dataStr.isNullOrEmpty()) {
                try {
                    // If any piece fails to parse, the exception is logged and null is returned,
                    // so putItem starts from an empty list.
                    return dataStr.split(SEPARATOR).map {
                        gson.fromJson(it, RecordBean::class.java)
                    }.toMutableList()
                } catch (e: Exception) {
                    ErrorLogger.logError(e)
                }
            }
            return null
        }

        /**
         * 向列表中添加一条历史搜索记录
         */
        fun putItem(site: SiteV2, city: CityV2) {
            val item = RecordBean(city, site)
            val list: MutableList<RecordBean> = getData() ?: ArrayList()

            // 查找重复项
            var repeatItem: RecordBean? = null
            for (record in list) {
                // This relies on RecordBean equality, and if several records match, only the last
                // one found is removed.
                if (record == item) {
                    repeatItem = record
                }
            }
            // 重复删除
            repeatItem?.let { list.remove(it) }
            // This is checked after the duplicate removal. Re-adding an existing record to a full
            // list of 8 shrinks it to 7 first, so no other record is evicted.
            if (list.size == maxCount) { // 列表长度达到最大值，默认从第一个移除
                list.removeAt(0)
            }

            // 添加到最后
            list.add(item)
            // 保存到本地
            saveData(list)
        }
    }
}
