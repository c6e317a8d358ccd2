package com.milaza.partner.android.yzhuanq;

public final class R {
}
