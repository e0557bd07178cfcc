package com.fw.basemodules.ad.strategy;

public final class StrategyUtils {

}
