/*
 * Shows a screen with a white immersive title bar whose back button is wired to this activity. The
 * main service fragment is placed in the flContent container.
 */
package com.bralera.yyn.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.bralera.yyn.R
import com.bralera.yyn.fragment.MainServiceFragment

import kotlinx.android.synthetic.main.activity_services.*

class ServicesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_services)
        setWhiteImmersionBar(titleBar)
        titleBar.setBackClickListener(this)

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate on top.
        if (savedInstanceState == null) {
            val fragment = MainServiceFragment()
            supportFragmentManager.beginTransaction()
                    .add(R.id.flContent, fragment)
                    .commit()
        }
    }

    companion object {
        @JvmStatic
        fun startIntent(mContext: Context?){
            mContext?.let {
                val mIntent = Intent(mContext, ServicesActivity::class.java)
                mContext.startActivity(mIntent)
            }
        }
    }

}
