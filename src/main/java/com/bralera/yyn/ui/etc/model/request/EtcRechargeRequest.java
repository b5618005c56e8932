package com.bralera.yyn.ui.etc.model.request;

/**
 * Asks the command that writes a recharge to the card: the order, the card, the amount (fen) and
 * what the card reported when it was prepared (balance, key version, algorithm mark, random
 * number, MAC1 and transaction number, as hex text).
 */
public class EtcRechargeRequest {
    private String orderId;
    private String cardInsideId;
    private int amount;
    private String balance;
    private String keyVersion;
    private String alglndMark;
    private String random;
    private String mac1;
    private String number;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCardInsideId() {
        return cardInsideId;
    }

    public void setCardInsideId(String cardInsideId) {
        this.cardInsideId = cardInsideId;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getKeyVersion() {
        return keyVersion;
    }

    public void setKeyVersion(String keyVersion) {
        this.keyVersion = keyVersion;
    }

    public String getAlglndMark() {
        return alglndMark;
    }

    public void setAlglndMark(String alglndMark) {
        this.alglndMark = alglndMark;
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public String getMac1() {
        return mac1;
    }

    public void setMac1(String mac1) {
        this.mac1 = mac1;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
