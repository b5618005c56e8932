/*
 * Opens the return-goods home screen as a plain activity that hosts ReturnGoodsHomeFragment in
 * root_container, with immersion mode turned off.
 */
package com.bralera.yyn.ui.returngools

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.bralera.yyn.R
import com.bralera.yyn.fragment.ReturnGoodsHomeFragment
import com.bralera.yyn.ui.BaseActivity

class ReturnGoodsHomeActivity : BaseActivity() {
    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_complaint)
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing one, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.root_container, ReturnGoodsHomeFragment())
                    .commit()
        }
    }

    override fun isEnableImmersionMode() = false

    companion object {

        fun start(context: Context) {
            val starter = Intent(context, ReturnGoodsHomeActivity::class.java)
            context.startActivity(starter)
        }
    }
}
