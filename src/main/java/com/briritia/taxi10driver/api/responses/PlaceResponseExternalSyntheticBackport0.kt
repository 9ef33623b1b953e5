package com.briritia.taxi10driver.api.responses
