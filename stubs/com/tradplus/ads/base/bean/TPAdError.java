// Plain stand-in for the TradPlus ad SDK's ad error (an ad service, not rebuilt).
package com.tradplus.ads.base.bean;

public class TPAdError {
}
