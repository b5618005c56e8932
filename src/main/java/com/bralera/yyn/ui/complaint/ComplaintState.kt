/*
 * Nine entries, each holding in stateCode the same two digits that its name ends with.
 */
package com.bralera.yyn.ui.complaint

/**
 * 投诉在各处理单位的状态码（接口里的 status 字段）。
 */
enum class ComplaintState(val stateCode: String) {
    STATE_11("11"),
    STATE_12("12"),
    STATE_13("13"),
    STATE_14("14"),
    STATE_15("15"),
    STATE_16("16"),
    STATE_17("17"),
    STATE_18("18"),
    STATE_20("20")
}
