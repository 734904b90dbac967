// Plain stand-in for the TradPlus ad SDK's ad info (an ad service, not rebuilt): a stand-in ad earns nothing.
package com.tradplus.ads.base.bean;

public class TPAdInfo {
    public String amount = "0";
    public String currencyName = "USD";
}
