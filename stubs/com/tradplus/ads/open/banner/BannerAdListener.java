// Plain stand-in for the TradPlus ad SDK's banner listener (an ad service, not rebuilt).
package com.tradplus.ads.open.banner;

public abstract class BannerAdListener {
}
