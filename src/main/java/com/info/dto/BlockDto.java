/*
 * Holds one block record as plain mutable fields, with a getter and setter for each field and no
 * logic, so values go in through setters and come out unchanged. It carries a name, a coordinate
 * pair kept as text, and integer ids for the district, state and division it is linked to, plus a
 * separate server id.
 */
package com.info.dto;

public class BlockDto {
	private int blockId;
	private String blockName;
	/**
	 * Coordinates are stored as text and never parsed, so any string, including null or an empty
	 * one, is accepted as given.
	 */
	private String blockLat;
	private String blockLng;
	private int blockDistrictId;
	private int blockStateId;
	private int blockDivisionId;
	private int blockServerId;

	public int getBlockId() {
		return blockId;
	}

	public void setBlockId(int blockId) {
		this.blockId = blockId;
	}

	public String getBlockName() {
		return blockName;
	}

	public void setBlockName(String blockName) {
		this.blockName = blockName;
	}

	public String getBlockLat() {
		return blockLat;
	}

	public void setBlockLat(String blockLat) {
		this.blockLat = blockLat;
	}

	public String getBlockLng() {
		return blockLng;
	}

	public void setBlockLng(String blockLng) {
		this.blockLng = blockLng;
	}

	public int getBlockDistrictId() {
		return blockDistrictId;
	}

	public void setBlockDistrictId(int blockDistrictId) {
		this.blockDistrictId = blockDistrictId;
	}

	public int getBlockStateId() {
		return blockStateId;
	}

	public void setBlockStateId(int blockStateId) {
		this.blockStateId = blockStateId;
	}

	public int getBlockDivisionId() {
		return blockDivisionId;
	}

	public void setBlockDivisionId(int blockDivisionId) {
		this.blockDivisionId = blockDivisionId;
	}

	public int getBlockServerId() {
		return blockServerId;
	}

	public void setBlockServerId(int blockServerId) {
		this.blockServerId = blockServerId;
	}

}
