// Stand-in for Amazon APS (not served): the policy value App.kt passes.
package com.amazon.device.ads

enum class MRAIDPolicy {
    CUSTOM,
}
