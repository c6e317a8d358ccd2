package com.valririo.yzq.hessian.constant;

public final class ExchangeDescriptions {

    // Returns null for a null or unknown exchange type
    public static String describeExchange(Byte type, int amount) {
        if (type == null) {
            return null;
        }
        // Matches on the unboxed byte. For example, type 1 with amount 50 gives "兑换50元话费", and amount is
        // inserted unchanged.
        switch (type) {
            case 4:
                return "兑换" + amount + "元财付通";
            case 1:
                return "兑换" + amount + "元话费";
            case 2:
                return "兑换" + amount + "元支付宝";
            case 3:
                return "兑换" + amount + "个Q币";
            default:
                return null;
        }
    }

}
