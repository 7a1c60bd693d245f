-- Source of src/main/assets/region.db, the region/state/city tables RegionRepository queries
-- (RegionDatabaseHelper opens it as version 2). Rebuild with:
--   rm -f src/main/assets/region.db && python3 -c "import sqlite3; c = sqlite3.connect('src/main/assets/region.db'); c.executescript(open('tools/region.sql').read()); c.commit()"
PRAGMA user_version = 2;
CREATE TABLE region (nid TEXT, sub INTEGER, namest TEXT, nationcode TEXT, a2 TEXT, priority INTEGER,
  zhs TEXT, zht TEXT, en TEXT, thai TEXT, mal TEXT, vie TEXT, ind TEXT, hi TEXT, ha TEXT);
CREATE TABLE state (nid TEXT, pid TEXT, sub INTEGER,
  zhs TEXT, zht TEXT, en TEXT, thai TEXT, mal TEXT, vie TEXT, ind TEXT, hi TEXT, ha TEXT);
CREATE TABLE city (nid TEXT, pid TEXT, cid TEXT, sub INTEGER,
  zhs TEXT, zht TEXT, en TEXT, thai TEXT, mal TEXT, vie TEXT, ind TEXT, hi TEXT, ha TEXT);
INSERT INTO region VALUES
 ('1', 1, 'CN', '86', 'CN', 100, '中国', '中國', 'China', 'China', 'China', 'China', 'China', 'China', 'China'),
 ('2', 1, 'US', '1', 'US', 90, '美国', '美國', 'United States', 'United States', 'United States', 'United States', 'United States', 'United States', 'United States'),
 ('3', 0, 'GB', '44', 'GB', 80, '英国', '英國', 'United Kingdom', 'United Kingdom', 'United Kingdom', 'United Kingdom', 'United Kingdom', 'United Kingdom', 'United Kingdom'),
 ('4', 0, 'MY', '60', 'MY', 70, '马来西亚', '馬來西亞', 'Malaysia', 'Malaysia', 'Malaysia', 'Malaysia', 'Malaysia', 'Malaysia', 'Malaysia'),
 ('5', 0, 'TH', '66', 'TH', 60, '泰国', '泰國', 'Thailand', 'Thailand', 'Thailand', 'Thailand', 'Thailand', 'Thailand', 'Thailand'),
 ('6', 0, 'SG', '65', 'SG', 50, '新加坡', '新加坡', 'Singapore', 'Singapore', 'Singapore', 'Singapore', 'Singapore', 'Singapore', 'Singapore'),
 ('7', 0, 'IN', '91', 'IN', 40, '印度', '印度', 'India', 'India', 'India', 'India', 'India', 'India', 'India'),
 ('8', 0, 'NG', '234', 'NG', 30, '尼日利亚', '奈及利亞', 'Nigeria', 'Nigeria', 'Nigeria', 'Nigeria', 'Nigeria', 'Nigeria', 'Nigeria');
INSERT INTO state VALUES
 ('1', '101', 2, '广东', '廣東', 'Guangdong', 'Guangdong', 'Guangdong', 'Guangdong', 'Guangdong', 'Guangdong', 'Guangdong'),
 ('1', '102', 0, '北京', '北京', 'Beijing', 'Beijing', 'Beijing', 'Beijing', 'Beijing', 'Beijing', 'Beijing'),
 ('2', '201', 2, '加利福尼亚', '加利福尼亞', 'California', 'California', 'California', 'California', 'California', 'California', 'California'),
 ('2', '202', 0, '纽约', '紐約', 'New York', 'New York', 'New York', 'New York', 'New York', 'New York', 'New York');
INSERT INTO city VALUES
 ('1', '101', '10101', 0, '广州', '廣州', 'Guangzhou', 'Guangzhou', 'Guangzhou', 'Guangzhou', 'Guangzhou', 'Guangzhou', 'Guangzhou'),
 ('1', '101', '10102', 0, '深圳', '深圳', 'Shenzhen', 'Shenzhen', 'Shenzhen', 'Shenzhen', 'Shenzhen', 'Shenzhen', 'Shenzhen'),
 ('2', '201', '20101', 0, '洛杉矶', '洛杉磯', 'Los Angeles', 'Los Angeles', 'Los Angeles', 'Los Angeles', 'Los Angeles', 'Los Angeles', 'Los Angeles'),
 ('2', '201', '20102', 0, '旧金山', '舊金山', 'San Francisco', 'San Francisco', 'San Francisco', 'San Francisco', 'San Francisco', 'San Francisco', 'San Francisco');
