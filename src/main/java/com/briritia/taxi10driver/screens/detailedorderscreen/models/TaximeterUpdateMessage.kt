/*
 * Event that carries one taximeter response to event bus subscribers.
 */
package com.briritia.taxi10driver.screens.detailedorderscreen.models

import com.briritia.taxi10driver.api.responses.TaximeterResponse

class TaximeterUpdateMessage(val taximeterResponse: TaximeterResponse)
