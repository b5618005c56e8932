/*
 * Hosts DestnationSelectFragment, built with newInstance(true), inside root_view; startIntent
 * launches it from any Context.
 */
package com.bralera.yyn.ui.destination

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bralera.yyn.R
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.destination.fragment.DestnationSelectFragment

class DestnationSelectActivity : BaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_destnation_select)
    // After recreation the fragment manager restores the fragment itself, so adding it only on
    // first creation avoids a duplicate.
    if (null == savedInstanceState) {
      supportFragmentManager.beginTransaction().add(R.id.root_view, DestnationSelectFragment.newInstance(true)).commitAllowingStateLoss()
    }
  }


  companion object {
    @JvmStatic
    fun startIntent(context: Context) {
      context.startActivity(Intent(context, DestnationSelectActivity::class.java))
    }
  }
}
