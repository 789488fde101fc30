/*
 * Translates NFC adapter state broadcasts into the shared support state held by NfcStatusManager,
 * then logs the chosen state's name. STATE_OFF, STATE_TURNING_ON and STATE_TURNING_OFF all map to
 * DISABLE, and only STATE_ON maps to ENABLE. Any other value maps to NOT_SUPPORT, and broadcasts
 * with any other action are ignored.
 */
package com.zalderia.ui.qrcode.nfc

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.NfcAdapter.STATE_OFF
import android.nfc.NfcAdapter.STATE_ON
import android.nfc.NfcAdapter.STATE_TURNING_OFF
import android.nfc.NfcAdapter.STATE_TURNING_ON
import android.util.Log
import com.zalderia.ui.nfc.util.NfcStatusManager.SupportState
import com.zalderia.ui.nfc.util.NfcStatusManager as SupportStateStore

/**Макет для
 * <action android:name="android.nfc.action.ADAPTER_STATE_CHANGED"/>
 * */
class NfcAdapterStateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
      if (intent.action == NfcAdapter.ACTION_ADAPTER_STATE_CHANGED) {

          // A missing extra reads as 1, the value of STATE_OFF, and so yields DISABLE.
          when (intent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE, 1)) {
              STATE_TURNING_ON, STATE_OFF-> {
                  SupportStateStore.state = SupportState.DISABLE
              }
              STATE_ON-> {
                  SupportStateStore.state = SupportState.ENABLE

              }
              STATE_TURNING_OFF-> {
                  SupportStateStore.state = SupportState.DISABLE

              }
              else->  {
                  SupportStateStore.state = SupportState.NOT_SUPPORT
              }

          }
          Log.i("nfc_tag", SupportStateStore.state.name)
      }
    }
}
