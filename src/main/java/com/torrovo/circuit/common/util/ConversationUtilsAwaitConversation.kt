package com.torrovo.circuit.common.util
