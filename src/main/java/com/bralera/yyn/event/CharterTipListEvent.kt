/*
 * Holds a mutable java.util.ArrayList of CharterTipItem; the class uses identity equality.
 */
package com.bralera.yyn.event

import com.bralera.yyn.model.CharterTipItem

import java.util.ArrayList

class CharterTipListEvent( val list: ArrayList<CharterTipItem>)
