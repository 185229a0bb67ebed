package com.elnoto.info.edurelation.Model;

/**
 * One question of the GK 2018 test.
 */
public class BeanGk2018Question extends GKBean {
}
