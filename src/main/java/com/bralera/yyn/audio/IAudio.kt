package com.bralera.yyn.audio

/**
 * The Kotlin name of [AudioSource]: something the audio players can play.
 */
typealias IAudio = AudioSource
