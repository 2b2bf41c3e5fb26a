package com.dranovia.live.dialog;

/**
 * Declared by LiveTurntableFragment and not used there: a bare class so that the field compiles.
 */
public class LiveWinBroadcastViewHolder {
}
