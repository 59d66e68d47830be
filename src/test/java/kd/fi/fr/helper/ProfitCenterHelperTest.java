/*
 * Tests profit-centre lookups against three saved centres: whether an org has centres enabled and
 * how that answer is cached, the default centre of an org, centre ids grouped by org or by
 * business unit, the mapping lookup, and loading centres by id.
 */
package kd.fi.fr.helper;

import static kd.fi.fr.TestData.saved;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.fi.fr.TestData;
import kd.fi.fr.dto.ProfitCenterDTO;

class ProfitCenterHelperTest {

    private static final String CENTRE = "bd_profitcenter";

    @BeforeEach
    void seed() {
        // Org 100 has enabled centre 1 and disabled centre 2, org 300 has only disabled centre 3,
        // and business unit 200 spans centres 1 and 3 of different orgs.
        TestData.clear();
        saved(CENTRE, "id", 1L, "number", "P01", "name", "Sales", "org", 100L, "enable", "1", "isdefault", true, "bizunit", 200L);
        saved(CENTRE, "id", 2L, "number", "P02", "name", "Service", "org", 100L, "enable", "0", "isdefault", false, "bizunit", 201L);
        saved(CENTRE, "id", 3L, "number", "P03", "name", "Plant", "org", 300L, "enable", "0", "isdefault", false, "bizunit", 200L);
    }

    @Test
    void tellsWhetherOrgsHaveProfitCentresEnabled() {
        // An org counts as enabled when it has an enabled centre: 100 has centre 1, while 300 has
        // none.
        assertTrue(ProfitCenterHelper.isEnableProfitCenter(100L));
        Map<Long, Boolean> expected = new HashMap<>();
        expected.put(100L, true);
        expected.put(300L, false);
        assertEquals(expected, ProfitCenterHelper.isEnableProfitCenters(Arrays.asList(100L, 300L)));
    }

    @Test
    void cachesOnlyAnEnabledOrg() {
        // Null and 0 give false. After the store is cleared, org 400 stays true, so a true answer
        // is cached, while 500 turns true, so a false answer is not.
        assertFalse(ProfitCenterHelper.isEnableProfitCenter(null));
        assertFalse(ProfitCenterHelper.isEnableProfitCenter(0L));
        saved(CENTRE, "id", 4L, "org", 400L, "enable", "1");
        assertTrue(ProfitCenterHelper.isEnableProfitCenter(400L));
        assertFalse(ProfitCenterHelper.isEnableProfitCenter(500L));
        TestData.clear();
        saved(CENTRE, "id", 5L, "org", 500L, "enable", "1");
        assertTrue(ProfitCenterHelper.isEnableProfitCenter(400L));
        assertTrue(ProfitCenterHelper.isEnableProfitCenter(500L));
    }

    @Test
    void looksUpProfitCentresThroughTheBaseDataService() {
        // Centre 1 is the default of org 100 and comes back as a map of strings.
        Map<String, String> centre = ProfitCenterHelper.getDefaultProfitCenter(100L);
        assertEquals("1", centre.get("id"));
        assertEquals("P01", centre.get("number"));
        Map<Long, List<Long>> byOrg = ProfitCenterHelper.getProfitCenterIdsByOrg(new HashSet<>(Arrays.asList(100L)));
        // Grouping by org keeps disabled centre 2, and grouping by unit 200 spans orgs 100 and
        // 300.
        assertEquals(Collections.singletonMap(100L, Arrays.asList(1L, 2L)), byOrg);
        Map<Long, List<Long>> byUnit = ProfitCenterHelper.getProfitCenterIdsByUnitMapping(new HashSet<>(Arrays.asList(200L)));
        assertEquals(Collections.singletonMap(200L, Arrays.asList(1L, 3L)), byUnit);
        // The mapping data is keyed by parameter name, then by org id as a String, to the array
        // id, number, name; a two-element array gives a null DTO.
        Object[] mapped = ProfitCenterHelper.getProfitCenterByMappingParams(Collections.singletonMap("a", 100L)).get("a").get("100");
        assertArrayEquals(new Object[]{1L, "P01", "Sales"}, mapped);
        ProfitCenterDTO dto = ProfitCenterHelper.transferProfitCenterDTO(mapped);
        assertEquals(1L, dto.getId());
        assertEquals("Sales", dto.getName());
        assertNull(ProfitCenterHelper.transferProfitCenterDTO(new Object[]{1L, "P01"}));
    }

    @Test
    void returnsTheMappingDataOfAPartialAnswer() {
        Map<String, Object> params = new HashMap<>();
        params.put("a", 100L);
        params.put("b", 300L);
        Map<String, Map<String, Object[]>> data = ProfitCenterHelper.getProfitCenterByMappingParams(params);
        // Param b names org 300, which has no enabled or default centre; that key is dropped while
        // the answer for a is still returned.
        assertEquals(Collections.singleton("a"), data.keySet());
    }

    @Test
    void loadsProfitCentreRecordsById() {
        DynamicObject centre = ProfitCenterHelper.getProfitCenterById(2L);
        assertEquals("P02", ProfitCenterHelper.transferProfitCenterDTO(centre).getNumber());
        assertEquals(2, ProfitCenterHelper.getProfitCentersByIds(new HashSet<>(Arrays.asList(1L, 3L))).size());
        // Id 0 gives null, and an empty id set gives an empty collection.
        assertNull(ProfitCenterHelper.getProfitCenterById(0L));
        assertEquals(0, ProfitCenterHelper.getProfitCentersByIds(Collections.emptySet()).size());
    }
}
