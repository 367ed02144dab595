// Stand-in for Amazon APS (not served): a bid response. The stand-in request never makes one
// (there is no bid server); the type exists for the callers' onSuccess.
package com.amazon.device.ads

import android.os.Bundle

class DTBAdResponse(val renderingBundle: Bundle)
