/*
 * Singleton ParamFunction that wraps a whole Space, rather than a SpaceItem, in a new SpaceHolder.
 */
package com.torrovo.circuit.common.event

import net.mirivio.protobuf.space.Spaces.Space
import unnamed.ParamFunction
import unnamed.SpaceHolder

object SpaceUpdatedEventFactory : ParamFunction<Space, SpaceHolder> {
    override operator fun invoke(p1: Space): SpaceHolder {
        return SpaceHolder(p1)
    }
}
