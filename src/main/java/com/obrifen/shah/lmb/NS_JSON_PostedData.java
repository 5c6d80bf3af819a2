/*
 * Empty base type that each service's request body extends and that the common wrapper holds.
 */
package com.obrifen.shah.lmb;

public class NS_JSON_PostedData {
}
